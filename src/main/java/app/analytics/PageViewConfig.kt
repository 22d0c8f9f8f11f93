/*
 * Maps class names to fixed page parameters for page-view logging; empty by default.
 */
package app.analytics

import app.analytics2.PageParams

class PageViewConfig(val staticPageViewParams: Map<String, PageParams> = emptyMap())
