/*
 * An empty `FileProvider` subclass, so all content-URI file sharing behaviour comes from
 * `FileProvider` itself.
 */
package com.calvoria.home.provider;

import androidx.core.content.FileProvider;

public class DownloadAppProvider extends FileProvider {
}
