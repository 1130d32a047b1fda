/*
 * Assembles the ImageDownloaderRepo from a Context plus a local and a remote image source, through
 * ImageModule.provideImageDownloader. The two sources arrive as providers, and this package also
 * holds factories whose results have those types. get() fetches the Context and both sources and
 * passes them to the static helper, which calls the module and rejects null.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.image.LocalImageSource;
import com.elvevan.android.push_lite.image.RemoteImageSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageModule_ProvideImageDownloaderFactory implements Factory<ImageDownloaderRepo> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalImageSource> localImageSourceProvider;

  private final Provider<RemoteImageSource> remoteImageSourceProvider;

  public ImageModule_ProvideImageDownloaderFactory(ImageModule module,
      Provider<Context> contextProvider, Provider<LocalImageSource> localImageSourceProvider,
      Provider<RemoteImageSource> remoteImageSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localImageSourceProvider = localImageSourceProvider;
    this.remoteImageSourceProvider = remoteImageSourceProvider;
  }

  @Override
  public ImageDownloaderRepo get() {
    // Each get() asks every provider again, so whether sources are shared between downloaders
    // depends on how those providers are backed, not on this class.
    return provideImageDownloader(module, contextProvider.get(), localImageSourceProvider.get(), remoteImageSourceProvider.get());
  }

  public static ImageModule_ProvideImageDownloaderFactory create(ImageModule module,
      Provider<Context> contextProvider, Provider<LocalImageSource> localImageSourceProvider,
      Provider<RemoteImageSource> remoteImageSourceProvider) {
    return new ImageModule_ProvideImageDownloaderFactory(module, contextProvider, localImageSourceProvider, remoteImageSourceProvider);
  }

  public static ImageDownloaderRepo provideImageDownloader(ImageModule instance, Context context,
      LocalImageSource localImageSource, RemoteImageSource remoteImageSource) {
    ImageDownloaderRepo repo = instance.provideImageDownloader(context, localImageSource, remoteImageSource);
    // NullPointerException if the module returns null.
    Preconditions.checkNotNull(repo);
    return repo;
  }
}
