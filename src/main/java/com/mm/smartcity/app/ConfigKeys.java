/*
 * Keys under which Latte's Configurator stores the context, the main-thread handler and both
 * tokens.
 */
package com.mm.smartcity.app;

/**
 * Latte配置项的键
 */
public enum ConfigKeys {
    APPLICATION_CONTEXT,
    HANDLER,
    AUTHORIZATION,
    REFRESHTOKEN
}
