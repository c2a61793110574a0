/*
 * Seat-grid cell with prices, an id and a label; the constructor sets only row, column and label,
 * leaving the rest 0 or null.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 自定义座位Point
 */
public class Point implements Serializable {
    public int row;           //行
    public int column;        //列
    public float price;      //实际售价
    public float card_price;  //拥有卡券价格
    public int ps_id;         //座位id
    public String columnRow;  //座位名字

    public Point(int row, int column) {
        // Row and column are zero-based, so Point(0, 4) gets the label 第1排5座.
        String rowstr = "第" + (row + 1) + "排";
        String colstr = (column + 1) + "座";
        this.columnRow = rowstr + colstr;
        this.row = row;
        this.column = column;
    }
}
