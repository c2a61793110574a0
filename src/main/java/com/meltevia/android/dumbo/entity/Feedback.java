/*
 * Serializable feedback holder with content and contact text fields.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class Feedback implements Serializable {
    private String content;
    private String contact;
}
