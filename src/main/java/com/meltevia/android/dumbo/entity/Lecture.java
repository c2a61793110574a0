package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 讲座
 */
public class Lecture implements Serializable {
}
