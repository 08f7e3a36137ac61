package com.draradex.solarmanpro.base;

/**
 * The base of fragments hosted by an {@link AbstractAppCompatActivity}.
 */
public abstract class AbstractAppCompatFragment extends AbstractFragment {
}
