package com.velvelio.carfriend.file

import android.support.v4.content.FileProvider

/**
 * An empty subclass, so all behaviour comes from FileProvider unchanged.
 */
class GenericFileProvider : FileProvider() {
}
