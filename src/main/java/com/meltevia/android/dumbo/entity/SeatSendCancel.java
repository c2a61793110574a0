/*
 * Seat ids kept as strings in a public list, null until assigned.
 */
package com.meltevia.android.dumbo.entity;

import java.util.List;

/**
 * 锁定，解锁座位
 */
public class SeatSendCancel {
    public List<String> seats; //所有选座的座位id
}
