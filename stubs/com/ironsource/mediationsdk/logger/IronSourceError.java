/*
 * Stand-in for IronSource's error type (an ad service, not rebuilt here): the stand-in never
 * fails, so it carries nothing.
 */
package com.ironsource.mediationsdk.logger;

/**
 * Empty here; the real error has a code and a message.
 */
public class IronSourceError {
}
