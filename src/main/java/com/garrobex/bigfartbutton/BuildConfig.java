package com.garrobex.bigfartbutton;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
