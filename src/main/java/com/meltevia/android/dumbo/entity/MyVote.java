package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 我的投票
 */
public class MyVote implements Serializable {
}
