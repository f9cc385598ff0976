/*
 * Item type for both fans adapters; MyFansActivity fills both lists with default instances.
 */
package com.quavevan.businessyh.mine.manage.fans;

public class MyFansBean {
}
