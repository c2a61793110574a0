package com.meltevia.android.dumbo.entity;

/*
 * 影院详情选择时间列表
 */
public class TheaterSelectTime {

    public String Name;// 影片名字

    public String Title; // 影片分场 星期 or 日期

    public int Id; // 影片id

}
