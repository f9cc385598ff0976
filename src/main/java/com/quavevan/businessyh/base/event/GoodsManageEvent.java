package com.quavevan.businessyh.base.event;

/**
 * Posted after goods are added or edited, so the goods list reloads.
 */
public class GoodsManageEvent {
}
