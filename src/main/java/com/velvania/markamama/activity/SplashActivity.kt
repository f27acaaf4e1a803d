package com.velvania.markamama.activity

/**
 * The MarkaMama flavour's start screen, which Insider opens from its notifications: the app's own
 * start chain.
 */
class SplashActivity : com.velvania.shopper.app_modules.app_opening.SplashActivity()
