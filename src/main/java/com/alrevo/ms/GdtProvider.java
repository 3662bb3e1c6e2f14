/*
 * Empty FileProvider subclass; all behavior is inherited from androidx FileProvider.
 */
package com.alrevo.ms;

import androidx.core.content.FileProvider;

public class GdtProvider extends FileProvider {}
