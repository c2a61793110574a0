/*
 * Serializable holder of a barcode string and its status.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 兑换码
 */
public class QRCode implements Serializable {
    private String barcode;
    private String status;
}
