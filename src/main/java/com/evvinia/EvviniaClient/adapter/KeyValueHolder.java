/*
 * Caches a row's label and value text views for KeyValueAdapter's recycled rows.
 */
package com.evvinia.EvviniaClient.adapter;

import android.widget.TextView;

final class KeyValueHolder
{
  public TextView keyView;
  public TextView valueView;
  final KeyValueAdapter owner;

  KeyValueHolder(KeyValueAdapter owner)
  {
    this.owner = owner;
  }
}
