/*
 * RecyclerView adapter that keeps its own copy of the withdraw records and formats each one for a
 * row; refresh swaps the whole copy and redraws every row.
 */
package cn.mitano.newsdigest.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.WithdrawRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One row per withdraw record: amount, status, where it went and when it last changed.
 */
public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<WithdrawRecord.ItemRecord> mDataList = new ArrayList<>();

    public WithdrawRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * records must not be null, because ArrayList.addAll throws on null; an empty list clears the
     * screen.
     */
    public void refresh(List<WithdrawRecord.ItemRecord> records) {
        mDataList.clear();
        mDataList.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_withdraw_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawRecord.ItemRecord record = mDataList.get(position);
        // Two decimals, then the unit suffix: an amount of 12.5 shows as 12.50元.
        holder.amount.setText(String.format("%.2f元", record.moneyAmount));
        holder.status.setText(record.status);
        holder.withdrawTo.setText(record.withdrawTo);
        // updateTime is read as milliseconds since the epoch and shown in the device's time zone;
        // for example, 0 shows as 1970-01-01 00:00 under UTC.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(record.updateTime)));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the four text views once for each inflated row, so binding only has to set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView status;
        final TextView withdrawTo;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.amount);
            status = (TextView) itemView.findViewById(R.id.status);
            withdrawTo = (TextView) itemView.findViewById(R.id.withdraw_to);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
