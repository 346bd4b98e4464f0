package com.cyralor.common.custom.event;

/**
 * <h1>自定义事件</h1>
 */
public interface CustomEvent {
}
