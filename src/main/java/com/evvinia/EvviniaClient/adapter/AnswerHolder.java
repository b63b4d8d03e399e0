/*
 * Caches the answer row's text view so recycled QuestionAnswerAdapter rows skip the lookup.
 */
package com.evvinia.EvviniaClient.adapter;

import android.widget.TextView;

final class AnswerHolder
{
  public TextView textView;
  final QuestionAnswerAdapter owner;

  AnswerHolder(QuestionAnswerAdapter owner)
  {
    this.owner = owner;
  }
}
