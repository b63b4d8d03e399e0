/*
 * Drives a help list in which tapping a question inserts its answer as an extra row right below
 * it. rows holds the visible strings: the questions in order plus at most one answer, whose row
 * index is expandedPosition. selectedPosition is the chosen question's index in questions and
 * answers. loadData fills the lists from server parameters, and toggleSelection, called with a
 * tapped row position, updates both indexes and rows before notifying the list.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuestionAnswerAdapter extends BaseAdapter
{
  private final int TYPE_ANSWER = 0;
  private final int TYPE_COUNT = 2;
  private final int TYPE_QUESTION = 1;
  private List answers;
  private Context context;
  /**
   * Row index of the inserted answer, or null when no answer row is shown. When set, it is always
   * selectedPosition + 1.
   */
  Integer expandedPosition;
  private LayoutInflater inflater;
  private List questions;
  private List rows;
  /**
   * Index of the chosen question in questions and answers, or null. It equals that question's row
   * index, because the answer row always comes after it.
   */
  Integer selectedPosition;

  public QuestionAnswerAdapter(Context context)
  {
    this.context = context;
    this.questions = new ArrayList();
    this.answers = new ArrayList();
    this.rows = new ArrayList();
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final int getCount()
  {
    return this.rows.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final int getItemViewType(int position)
  {
    return (this.expandedPosition != null) && (position == this.expandedPosition.intValue()) ? TYPE_ANSWER : TYPE_QUESTION;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    switch (getItemViewType(position))
    {
    case TYPE_ANSWER:
    {
      AnswerHolder answerHolder;
      if (convertView == null)
      {
        answerHolder = new AnswerHolder(this);
        convertView = this.inflater.inflate(R.layout.help_answercell, parent, false);
        answerHolder.textView = ((TextView)convertView.findViewById(R.id.help_tv_answer));
        convertView.setTag(answerHolder);
      }
      else
      {
        answerHolder = (AnswerHolder)convertView.getTag();
      }
      answerHolder.textView.setText((CharSequence)this.rows.get(position));
      convertView.setBackgroundColor(this.context.getResources().getColor(R.color.help_answercell_bg));
      break;
    }
    case TYPE_QUESTION:
    {
      QuestionHolder questionHolder;
      if (convertView == null)
      {
        questionHolder = new QuestionHolder(this);
        convertView = this.inflater.inflate(R.layout.help_questioncell, parent, false);
        questionHolder.questionNumber = ((TextView)convertView.findViewById(R.id.help_tv_index));
        questionHolder.textView = ((TextView)convertView.findViewById(R.id.help_tv_question));
        questionHolder.selectedIcon = ((ImageView)convertView.findViewById(R.id.help_img_has_hide));
        convertView.setTag(questionHolder);
      }
      else
      {
        questionHolder = (QuestionHolder)convertView.getTag();
      }
      // rows after an expanded answer are shifted by one, so the question number is the position itself
      if ((this.expandedPosition != null) && (position > this.expandedPosition.intValue()))
        questionHolder.questionNumber.setText(position + ".");
      else
        questionHolder.questionNumber.setText((position + 1) + ".");
      questionHolder.textView.setText((CharSequence)this.rows.get(position));
      if ((this.selectedPosition != null) && (position == this.selectedPosition.intValue()))
        questionHolder.selectedIcon.setSelected(true);
      else
        questionHolder.selectedIcon.setSelected(false);
      break;
    }
    default:
      break;
    }
    return convertView;
  }

  @Override
  public final int getViewTypeCount()
  {
    return TYPE_COUNT;
  }

  @Override
  public final boolean isEnabled(int position)
  {
    return getItemViewType(position) != TYPE_ANSWER;
  }

  /**
   * Entries named table with key questionList or answerList replace the matching list, so answers
   * must line up with questions by index for toggleSelection. The questions are appended to rows
   * without clearing it, so a second call lists them again. The list is notified only if a table
   * entry was seen.
   */
  public final void loadData(JSONArray params)
  {
    boolean hasTable = false;
    for (int i = 0; i < params.length(); i++)
    {
      JSONObject param = params.optJSONObject(i);
      if ("table".equals(param.optString("name")))
      {
        hasTable = true;
        if ("questionList".equals(param.optString("key")))
          this.questions = JsonListParser.toList(param.optJSONArray("value"));
        else if ("answerList".equals(param.optString("key")))
          this.answers = JsonListParser.toList(param.optJSONArray("value"));
      }
    }
    this.rows.addAll(this.questions);
    if (hasTable)
      notifyDataSetChanged();
  }

  /**
   * position is a rows index and is converted to a question index below.
   */
  public final void toggleSelection(int position)
  {
    if (this.selectedPosition != null)
    {
      if (position == this.selectedPosition.intValue())
      {
        this.selectedPosition = null;
        this.expandedPosition = null;
        // Here position equals selectedPosition, so it indexes answers directly. An answer row
        // exists only for a non-empty answer, and it sits at position + 1.
        if (((String)this.answers.get(position)).length() > 0)
          this.rows.remove(1 + position);
        notifyDataSetChanged();
        return;
      }
      // Removing the old answer row before mapping position keeps later row indexes consistent.
      if (this.expandedPosition != null)
        this.rows.remove(this.expandedPosition.intValue());
    }
    // Example with five answered questions: after a tap on row 1, rows are Q0, Q1, A1, Q2, Q3, Q4
    // and expandedPosition is 2. A tap on row 4 (Q3) removes A1, and since 4 > 2 the question
    // index becomes 3; A3 is then inserted at row 4.
    if ((this.expandedPosition != null) && (position > this.expandedPosition.intValue()))
      this.selectedPosition = position - 1;
    else
      this.selectedPosition = position;
    String answer = (String)this.answers.get(this.selectedPosition.intValue());
    // An empty answer selects the question without inserting a row and leaves expandedPosition
    // null.
    if (answer.length() > 0)
    {
      this.expandedPosition = this.selectedPosition.intValue() + 1;
      this.rows.add(this.expandedPosition.intValue(), answer);
    }
    else
    {
      this.expandedPosition = null;
    }
    notifyDataSetChanged();
  }
}
