package com.syderix.core.qrcode.encoder;

/**
 * Simple container class for a pair of byte arrays.
 *
 */
final class BytePair {
  /**
   * Both arrays are stored as given, so changes made through either reference are seen by the
   * holder.
   */
  final byte[] first;
  final byte[] second;

  BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }
}
