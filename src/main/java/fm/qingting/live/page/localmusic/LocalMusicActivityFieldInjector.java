/*
 * Sets a LocalMusicActivity's toast field to a Lazy, so the ToastHelper is resolved only on its
 * first get().
 */
package fm.qingting.live.page.localmusic;

import dagger.Lazy;

import app.util5.ToastHelper;

public final class LocalMusicActivityFieldInjector {
  public static void injectToastMaker(LocalMusicActivity instance, Lazy<ToastHelper> toastMaker) {
    instance.toastMaker = toastMaker;
  }
}
