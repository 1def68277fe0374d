/*
 * Subclasses the AndroidX FileProvider without adding or overriding anything.
 */
package com.velvelio.carfriend.file

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider() {
}
