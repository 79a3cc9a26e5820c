/*
 * Dialog that shows a wheel of province names and reports the chosen one through
 * OnItemSelectListener. onCreate inflates the layout, wires the cancel and confirm buttons, then
 * starts queryFromDataBase. That call loads every LocationProvince from LitePal on an IO thread,
 * prepends a "全国" entry, and hands the list to showData on the main thread. showData fills the
 * wheel and preselects initArea. The wheel's endSelect callback updates mSelectPostion, and
 * confirm reads that index back from mAreaList.
 */
package cardiac.live.com.circle.follow.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cardiac.live.com.circle.R;
import cardiac.live.com.livecardiacandroid.bean.LocationProvince;
import cardiac.live.com.livecardiacandroid.view.CustomWheelView;
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.litepal.LitePal;

public  class AreaDialog extends BaseDialog {

        private CustomWheelView mAreaWheel;

        private OnItemSelectListener onItemSelectListener;
        /**
         * Index into mAreaList, kept in step with the wheel. Because of the prepended entry,
         * database rows start at 1.
         */
        private int mSelectPostion;

        /**
         * Stays null until the background load assigns it.
         */
        private List<LocationProvince> mAreaList;

        /**
         * Must be called before the dialog is created for the preselection to apply, since
         * findIndex reads initArea only once, inside showData.
         */
        public void setInitArea(LocationProvince initArea) {
                this.initArea = initArea;
        }

        private LocationProvince initArea;

        public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
                this.onItemSelectListener = onItemSelectListener;
        }

        public AreaDialog(@NotNull Context context) {
                super(context,R.style.CustomDialogTheme);

                // The window already exists after the super constructor, so the slide animation
                // can be set here.
                getWindow().setWindowAnimations(R.style.DialogTranslateAnimation);
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
               setContentView(View.inflate(getMContext(),R.layout.area_choose,null));

               mAreaWheel=findViewById(R.id.mAreaWheel);

               findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                               dismiss();
                       }
               });
               findViewById(R.id.mConfirm).setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                               // If confirm is pressed before loading finishes, mAreaList is null;
                               // nothing is reported and the dialog just closes.
                               if(null!=onItemSelectListener && null!=mAreaList){
                                       onItemSelectListener.onItemSelcted(mAreaList.get(mSelectPostion));
                               }
                               dismiss();
                       }
               });

                queryFromDataBase();
        }

        private void queryFromDataBase() {
                // The empty string only triggers the chain; map ignores it and does the database
                // read.
                Observable.just("")
                        .map(s -> {
                                mAreaList=LitePal.findAll(LocationProvince.class);
                                // Inserting at index 0 shifts every loaded row down by one, so
                                // positions match the wheel, which receives names in this same
                                // order.
                                mAreaList.add(0,new LocationProvince("999999","全国"));
                                return mAreaList;})
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list->showData(list))
                ;
        }

        private void showData(List<LocationProvince> list) {
               ArrayList<String> tempList=new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                        tempList.add(list.get(i).getName());
                }
                mAreaWheel.setData(tempList);
                // The default is set after setData so that the index refers to the new items.
                mSelectPostion=findIndex(list);
                mAreaWheel.setDefault(mSelectPostion);
                mAreaWheel.setOnSelectListener(new CustomWheelView.OnSelectListener() {
                        @Override
                        public void selecting(int id, String text) {

                        }

                        @Override
                        public void endSelect(int id, String text) {
                                // Only the final stop position is kept; intermediate positions
                                // passed to selecting are ignored.
                                mSelectPostion=id;
                        }
                });

        }

        /**
         * Relies on LocationProvince.equals through indexOf. If initArea is null or not found,
         * index 0 is used, which is the prepended entry.
         */
        private int findIndex(List<LocationProvince> list) {
                if (null==list){
                        return 0;
                }
                int index=list.indexOf(initArea);
                if (index<0){
                        index=0;
                }
               return index;
        }

        public  interface OnItemSelectListener{
                void onItemSelcted(LocationProvince item);
        }
}
