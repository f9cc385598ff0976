/*
 * Row type that MyIncomHistoryAdapter takes as its list of data.
 */
package com.quavevan.businessyh.mine.income.model;

public class MyIncomeHistoryBean {
}
