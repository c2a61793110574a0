/*
 * Serializable but empty, so instances carry no state to serialize.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

public class Video implements Serializable {
}
