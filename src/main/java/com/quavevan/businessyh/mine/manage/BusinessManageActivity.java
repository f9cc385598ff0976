/*
 * Declares a class with no members, superclass or interfaces.
 */
package com.quavevan.businessyh.mine.manage;

public class BusinessManageActivity {
}
