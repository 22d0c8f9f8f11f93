package app.analytics

/**
 * Marks a page (activity, fragment or dialog) that reports its own page views and exposures, so
 * the base classes skip their default exposure binding for it.
 */
interface AnalyticsPage
