package com.valsavo.client.modules.splash;

/**
 * Abstract with no members, so it serves only as a common supertype.
 */
public abstract class SplashMessage {}
