package com.b.a.a;

/**
 * The ad channels' logger: the same log and logException as the SDK's own.
 */
public class Logger extends com.sdk.ad.core.Logger {
}
