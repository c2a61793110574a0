/*
 * Seat-selection request body with public fields: the time id, the hall id and the ids of the
 * chosen seats.
 */
package com.meltevia.android.dumbo.entity;

import java.util.List;

/**
 * 选座
 */
public class SeatsSendSelect {
    public String time_id;
    public String hall_id;
    public List<String> seats; //所选座位id
}
