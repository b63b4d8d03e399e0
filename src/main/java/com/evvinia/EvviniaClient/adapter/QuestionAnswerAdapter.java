package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FAQ list: rows holds the questions, with at most one answer row inserted just below the selected
 * question.
 */
public final class QuestionAnswerAdapter extends BaseAdapter
{
  private final int TYPE_ANSWER = 0;
  private final int TYPE_COUNT = 2;
  private final int TYPE_QUESTION = 1;
  private List answers;
  private Context context;
  /**
   * This is an index into rows, always selectedPosition + 1 when set, and null when no answer is
   * shown.
   */
  Integer expandedPosition;
  private LayoutInflater inflater;
  private List questions;
  private List rows;
  /**
   * This is an index into questions and answers, not into rows.
   */
  Integer selectedPosition;

  public QuestionAnswerAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.questions = new ArrayList();
    this.answers = new ArrayList();
    this.rows = new ArrayList();
    this.inflater = LayoutInflater.from(paramContext);
  }

  @Override
  public final int getCount()
  {
    return this.rows.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final int getItemViewType(int paramInt)
  {
    // The expanded answer row is type 0 and every other row is a question.
    return (this.expandedPosition != null) && (paramInt == this.expandedPosition.intValue()) ? 0 : 1;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    switch (getItemViewType(paramInt))
    {
    case 0:
    {
      AnswerHolder localAnswerHolder;
      if (paramView == null)
      {
        localAnswerHolder = new AnswerHolder(this);
        paramView = this.inflater.inflate(2130903120, paramViewGroup, false);
        localAnswerHolder.textView = ((TextView)paramView.findViewById(2131165460));
        paramView.setTag(localAnswerHolder);
      }
      else
      {
        localAnswerHolder = (AnswerHolder)paramView.getTag();
      }
      localAnswerHolder.textView.setText((CharSequence)this.rows.get(paramInt));
      Resources localResources = this.context.getResources();
      paramView.setBackgroundColor(localResources.getColor(2131034121));
      break;
    }
    case 1:
    {
      QuestionHolder localQuestionHolder;
      if (paramView == null)
      {
        localQuestionHolder = new QuestionHolder(this);
        paramView = this.inflater.inflate(2130903121, paramViewGroup, false);
        localQuestionHolder.questionNumber = ((TextView)paramView.findViewById(2131165461));
        localQuestionHolder.textView = ((TextView)paramView.findViewById(2131165462));
        localQuestionHolder.selectedIcon = ((ImageView)paramView.findViewById(2131165463));
        paramView.setTag(localQuestionHolder);
      }
      else
      {
        localQuestionHolder = (QuestionHolder)paramView.getTag();
      }
      // rows after an expanded answer are shifted by one, so the question number is the position itself
      if ((this.expandedPosition != null) && (paramInt > this.expandedPosition.intValue()))
        localQuestionHolder.questionNumber.setText(paramInt + ".");
      else
        localQuestionHolder.questionNumber.setText((paramInt + 1) + ".");
      localQuestionHolder.textView.setText((CharSequence)this.rows.get(paramInt));
      if ((this.selectedPosition != null) && (paramInt == this.selectedPosition.intValue()))
        localQuestionHolder.selectedIcon.setSelected(true);
      else
        localQuestionHolder.selectedIcon.setSelected(false);
      break;
    }
    default:
      break;
    }
    return paramView;
  }

  @Override
  public final int getViewTypeCount()
  {
    return 2;
  }

  @Override
  public final boolean isEnabled(int paramInt)
  {
    // Answer rows cannot be clicked.
    return getItemViewType(paramInt) != 0;
  }

  public final void loadData(JSONArray paramJSONArray)
  {
    int i = 0;
    for (int j = 0; j < paramJSONArray.length(); j++)
    {
      JSONObject localJSONObject = paramJSONArray.optJSONObject(j);
      if ("table".equals(localJSONObject.optString("name")))
      {
        i = 1;
        if ("questionList".equals(localJSONObject.optString("key")))
          this.questions = JsonListParser.toList(localJSONObject.optJSONArray("value"));
        else if ("answerList".equals(localJSONObject.optString("key")))
          this.answers = JsonListParser.toList(localJSONObject.optJSONArray("value"));
      }
    }
    // This appends instead of replacing, so calling it twice duplicates the questions; answers
    // must line up index for index with questions.
    this.rows.addAll(this.questions);
    if (i != 0)
      notifyDataSetChanged();
  }

  /**
   * paramInt is a rows index and is converted to a question index below.
   */
  public final void toggleSelection(int paramInt)
  {
    if (this.selectedPosition != null)
    {
      if (paramInt == this.selectedPosition.intValue())
      {
        this.selectedPosition = null;
        this.expandedPosition = null;
        // An answer row was inserted only when the answer was non-empty, so it is removed only
        // then.
        if (((String)this.answers.get(paramInt)).length() > 0)
          this.rows.remove(1 + paramInt);
        notifyDataSetChanged();
        return;
      }
      // Removing the old answer row before mapping paramInt keeps later row indexes consistent.
      if (this.expandedPosition != null)
        this.rows.remove(this.expandedPosition.intValue());
    }
    // Rows below the expanded answer are shifted by one; for example, with the answer at 3, row 5
    // becomes question 4.
    if ((this.expandedPosition != null) && (paramInt > this.expandedPosition.intValue()))
      this.selectedPosition = paramInt - 1;
    else
      this.selectedPosition = paramInt;
    String str = (String)this.answers.get(this.selectedPosition.intValue());
    if (str.length() > 0)
    {
      this.expandedPosition = this.selectedPosition.intValue() + 1;
      this.rows.add(this.expandedPosition.intValue(), str);
    }
    else
    {
      this.expandedPosition = null;
    }
    notifyDataSetChanged();
  }
}
