/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.meltevia.android.dumbo.entity;

public class SignUp {
}
