package com.draradex.solarmanpro.base;

/**
 * The app's screens stand on the basecomponent activity base, which holds the shared members.
 */
public abstract class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity {
}
