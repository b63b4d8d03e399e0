/*
 * Caches a question row's number, text and selection icon views for QuestionAnswerAdapter's
 * recycled rows.
 */
package com.evvinia.EvviniaClient.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class QuestionHolder
{
  public ImageView selectedIcon;
  public TextView questionNumber;
  public TextView textView;
  final QuestionAnswerAdapter owner;

  QuestionHolder(QuestionAnswerAdapter owner)
  {
    this.owner = owner;
  }
}
