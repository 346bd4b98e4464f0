/*
 * Drives a RecyclerView form for evaluation preparation: a header row, one row per question with
 * up to sixteen check boxes for its options, then a note row with a text field. Each item's type
 * doubles as its view type (1 header, 0 question, 2 note), which picks the layout and what the
 * holder binds. Check boxes write their state into the question's option objects, which
 * getSelectedIds and getFirstUnansweredPosition later read. The note row's holder registers its
 * EditText with the adapter, so getNote and setNote reach the field on screen.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.model.proxy.SortableOption;
import com.obnovan.zaojiao.Datas.model.proxy.SortableQuestion;
import com.obnovan.zaojiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评测准备界面使用的适配器
 */
public class EvaluatePrepareAdapter extends RecyclerView.Adapter<EvaluatePrepareAdapter.EvaluatePrepareViewHolder> {


    /**
     * Rows in display order; after setQuestions it is always header, questions, then note.
     */
    private List<EvaluatePrepareItem> items = new ArrayList<EvaluatePrepareItem>();
    /**
     * The text field of the most recently created note-row holder; null until one exists.
     */
    private EditText noteEdit = null;
    /**
     * Text pushed into the note field by setNote, and on bind while the field is empty.
     */
    private String note = "";
    private Context context;

    public EvaluatePrepareAdapter(Context context) {
        this.context = context;
        // Until setQuestions runs, the list shows only the header, with no note row.
        items.add(new EvaluatePrepareItem(1));

    }


    public void setQuestions(List<SortableQuestion> questions) {

        // Rebuilt from scratch on each call, so earlier rows are dropped; null questions are
        // skipped, and an empty or null list still gives header plus note.
        this.items = new ArrayList<EvaluatePrepareItem>();
        this.items.add(new EvaluatePrepareItem(1));
        if (questions != null && questions.size() > 0) {
            for (SortableQuestion question : questions) {
                if (question == null)
                    continue;
                EvaluatePrepareItem item = new EvaluatePrepareItem(0);
                item.data = question;
                this.items.add(item);
            }
        }
        items.add(new EvaluatePrepareItem(2));
        notifyDataSetChanged();
    }

    /**
     * Collects the IDs of all checked options across question rows, in row and option order,
     * joined by commas without spaces. Example: options 3 and 7 checked in the first question and
     * 12 in the second give "3,7,12"; nothing checked gives an empty string.
     */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        if (items != null) {
            for (EvaluatePrepareItem item : items) {
                if (item.type != 0 || item.data == null)
                    continue;
                List<SortableOption> opts = item.data.getOptions();
                if (opts == null)
                    continue;
                for (SortableOption opt : opts) {
                    if (opt == null || opt.getChecked() != 1)
                        continue;
                    if (ids.length() == 0) {
                        ids.append(String.valueOf(opt.getId()));
                    } else {
                        ids.append(",").append(String.valueOf(opt.getId()));
                    }
                }
            }
        }

        return ids.toString();
    }

    /**
     * Returns the adapter position of the first question that has options but none checked, or -1
     * when there is none; questions without options count as answered. Example: header, a question
     * with one checked option, a question with none checked, then the note gives 2. The scan
     * starts at 1 because position 0 is the header.
     */
    public long getFirstUnansweredPosition() {

        int length = items.size();
        for (int i = 1; i < length; i++) {
            EvaluatePrepareItem item = items.get(i);
            if (item.type == 0 && item.data != null) {
                boolean unanswered = false;
                List<SortableOption> opts = item.data.getOptions();
                if (opts != null && opts.size() > 0) {
                    unanswered = true;
                    for (SortableOption opt : opts) {
                        if (opt.getChecked() == 1) {
                            unanswered = false;
                            break;
                        }
                    }
                }
                if (unanswered) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String getNote() {
        // Reads the live field, so it returns what the user typed rather than the stored note;
        // with no note row created yet it gives an empty string.
        return noteEdit != null ? noteEdit.getText().toString() : "";
    }

    public void setNote(String newNote) {
        // Null clears the stored note.
        if (newNote == null)
            note = "";
        else note = newNote;
        // A note handed in replaces the field's text; a rebind alone keeps what the user typed.
        if (noteEdit != null)
            noteEdit.setText(note);
    }

    @Override
    public EvaluatePrepareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EvaluatePrepareViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // viewType comes from getItemViewType, so 1 gets the header layout, 2 the note layout and
        // any other value the question layout.
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.layout_evaluate_prepare_list_head, parent, false);
            viewHolder = new EvaluatePrepareViewHolder(v, viewType);
        } else if (viewType == 2) {
            View v = inflater.inflate(R.layout.layout_evaluate_prepare_list_note, parent, false);
            viewHolder = new EvaluatePrepareViewHolder(v, viewType);

        } else {
            View v = inflater.inflate(R.layout.layout_evaluate_prepare_list_item, parent, false);
            viewHolder = new EvaluatePrepareViewHolder(v, viewType);

        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EvaluatePrepareViewHolder viewHolder, int i) {
        EvaluatePrepareItem item = items.get(i);
        viewHolder.item = item;
        if (viewHolder.type == 0) {
            if (item != null && item.type == 0) {


                // data is set on every type 0 row, since setQuestions makes them only from
                // non-null questions.
                viewHolder.title.setText(item.data.getQuestionContent());

                // Refreshes the holder's check boxes from this question's options, since the
                // holder may have shown another question before.
                viewHolder.bindOptions();
            }
        } else if (viewHolder.type == 2) {
            // A note set before the note row existed reaches the field here, on its first bind.
            if (viewHolder.otherNoteEdit.getText().length() == 0) {
                viewHolder.otherNoteEdit.setText(note);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        EvaluatePrepareItem item = items.get(position);
        // The row's kind is its view type, so holders are only reused between rows of the same
        // kind.
        return item.type;
    }

    class EvaluatePrepareItem {
        // 0 = question, 1 = header, 2 = note
        int type = 0;
        /**
         * Set only on question rows; header and note rows leave it null.
         */
        SortableQuestion data;

        private EvaluatePrepareItem(int type) {
            this.type = type;
        }
    }

    public class EvaluatePrepareViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View optionView1;
        private View optionView2;
        private View optionView3;
        private View optionView4;
        private View optionView5;
        private EditText otherNoteEdit;
        private List<CheckBox> checkBoxes;

        EvaluatePrepareItem item;
        private int type = 0;

        public EvaluatePrepareViewHolder(final View itemView, int type) {
            super(itemView);
            this.type = type;
            // Eight containers with two check boxes each give sixteen boxes in order, and box i
            // shows option i of the bound question.
            if (type == 0) {
                title = itemView.findViewById(R.id.evaluate_prepare_mother_question_content);
                checkBoxes = new ArrayList<CheckBox>();
                optionView1 = itemView.findViewById(R.id.evaluate_prepare_question_cont_1);

                bindCheckBoxes(optionView1, checkBoxes);
                optionView2 = itemView.findViewById(R.id.evaluate_prepare_question_cont_2);

                bindCheckBoxes(optionView2, checkBoxes);
                optionView3 = itemView.findViewById(R.id.evaluate_prepare_question_cont_3);

                bindCheckBoxes(optionView3, checkBoxes);
                optionView4 = itemView.findViewById(R.id.evaluate_prepare_question_cont_4);

                bindCheckBoxes(optionView4, checkBoxes);
                optionView5 = itemView.findViewById(R.id.evaluate_prepare_question_cont_5);

                bindCheckBoxes(optionView5, checkBoxes);
                optionView4 = itemView.findViewById(R.id.evaluate_prepare_question_cont_6);

                bindCheckBoxes(optionView4, checkBoxes);
                optionView5 = itemView.findViewById(R.id.evaluate_prepare_question_cont_7);

                bindCheckBoxes(optionView5, checkBoxes);
                optionView5 = itemView.findViewById(R.id.evaluate_prepare_question_cont_8);

                bindCheckBoxes(optionView5, checkBoxes);

            } else if (type == 2) {
                otherNoteEdit = itemView.findViewById(R.id.evaluate_prepare_other_note_edit);
                // Registers this field with the adapter so getNote and setNote reach the note row
                // on screen.
                noteEdit = otherNoteEdit;


            }


        }

        /**
         * Appends the container's first then second box, so list order follows container order.
         */
        private void bindCheckBoxes(View parent, List<CheckBox> checkBoxes) {
            checkBoxes.add(attachListener((CheckBox) parent.findViewById(R.id.evaluate_prepare_mother_question_1)));
            checkBoxes.add(attachListener((CheckBox) parent.findViewById(R.id.evaluate_prepare_mother_question_2)));
        }

        private CheckBox attachListener(CheckBox cb) {
            // Each box gets its own listener holding this holder; it is set up once and serves
            // every later bind.
            cb.setOnClickListener(new OptionCheckListener(this, cb));
            return cb;
        }

        /**
         * Counts checked options in the model, not box states, so during a click it reflects the
         * state before that click is written back.
         */
        public int getSelectedCount() {
            if (item != null && item.data != null) {
                List<SortableOption> opts = item.data.getOptions();
                int selectedCount = 0;
                for (SortableOption opt : opts) {
                    if (opt == null)
                        continue;
                    if (opt.getChecked() == 1) {
                        selectedCount++;
                    }
                }
                return selectedCount;
            } else
                return 0;
        }

        public void bindOptions() {
            if (item == null) {
                return;
            }
            // No question or no options hides all sixteen boxes.
            if (item.data == null || item.data.getOptions() == null || item.data.getOptions().size() <= 0) {
                hideCheckBoxes();
            } else {
                List<SortableOption> options = item.data.getOptions();

                // Options past the sixteenth are not shown; boxes past the last option are hidden.
                int length = checkBoxes.size();
                for (int i = 0; i < length; i++) {
                    if (options.size() > i) {
                        SortableOption option = options.get(i);
                        CheckBox checkBox = checkBoxes.get(i);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setText(option.getOptionContent());
                        // Restores the check state from the model, since a reused box otherwise
                        // keeps the state it had for a previous question.
                        checkBox.setChecked(option.getChecked() == 1);
                        // The tag ties the box to its option so OptionCheckListener can update the
                        // model.
                        checkBox.setTag(option);
                    } else {
                        CheckBox checkBox = checkBoxes.get(i);
                        checkBox.setVisibility(View.GONE);
                    }
                }
            }

        }

        private void hideCheckBoxes() {
            for (CheckBox checkBox : checkBoxes) {
                checkBox.setVisibility(View.GONE);
            }
        }
    }

}
