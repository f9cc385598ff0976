/*
 * Row type that MyIncomTotalAdapter takes as its list of data.
 */
package com.quavevan.businessyh.mine.income.model;

public class MyIncomeTotalBean {
}
