/*
 * Lets one object fill several callback roles; the interface methods share no state, and each
 * switches on the variant fixed at construction. fromBundle rebuilds track, group, caption,
 * selection and video values from Bundle entries, mostly under keys that are small integers
 * written in base 36, and substitutes defaults or empty arrays for absent entries. The remaining
 * methods check values or lists, score codecs by name, or map a clock or metadata entry. Branches
 * cast their argument directly, so an argument of the wrong type for a variant throws
 * ClassCastException.
 */
package app.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Consumer;
import com.google.common.base.Function;

import settings.IndexedCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/** Shared implementation of several callbacks; {@link #variant} selects the behaviour of each call. */
public final class VariantHandler implements Function,BundleCreator,Consumer,codecs.ScoreProvider,validation.ValueValidator,validation.ListValidator{
  public final int variant;
  
  public VariantHandler(int i){
    this.variant=i;
  }
  
  /**
   * The listener and factory are ignored; only the variant is kept.
   */
  public VariantHandler(AnalyticsListener listener,MediaSource.Factory factory,int i){
    this.variant=i;
  }
  
  /**
   * Variants 2, 3 and 4 expect a DRM event dispatcher; other variants do nothing. A mismatched
   * argument fails the cast.
   */
  @Override public void accept(Object o){
    switch(variant){
      case 2:{
        ((DrmSessionEventListener.EventDispatcher)o).drmKeysLoaded();
        return;
      }
      
      case 3:{
        ((DrmSessionEventListener.EventDispatcher)o).drmKeysRemoved();
        return;
      }
      
      case 4:{
        ((DrmSessionEventListener.EventDispatcher)o).drmKeysRestored();
        return;
      }
    }
  }
  
  @Override public Object apply(Object obj){
    switch(variant){
      case 0:{
        // Each call builds a new collector from the given Clock.
        return new DefaultAnalyticsCollector((Clock)obj);
      }
      
      default:{
        // Every variant except 0 returns the metadata entry itself, unchanged.
        Metadata.Entry entry=(Metadata.Entry)obj;
        return entry;
      }
    }
  }
  
  /**
   * Variants 7, 8 and 9 expect a Double and accept only values above zero, so 0.0 and NaN fail;
   * every other variant expects a Long and accepts zero and up. A null argument throws
   * NullPointerException on unboxing.
   */
  @Override public boolean isValidValue(Object o){
    int i2=this.variant;
    switch(i2){
      case 1:
        return ((Long)o).longValue()>=0;
      case 2:
        return ((Long)o).longValue()>=0;
      case 7:{
        double value=(Double)o;
        return value>0.0d;
      }
      case 8:{
        double value=(Double)o;
        return value>0.0d;
      }
      case 9:{
        double value=(Double)o;
        return value>0.0d;
      }
      case 11:
        return ((Long)o).longValue()>=0;
      case 12:
        return ((Long)o).longValue()>=0;
      case 13:
        return ((Long)o).longValue()>=0;
      case 15:{
        long value=(Long)o;
        return value>=0;
      }
      case 16:{
        long value=(Long)o;
        return value>=0;
      }
      case 17:{
        long value=(Long)o;
        return value>=0;
      }
      case 19:{
        long value=(Long)o;
        return value>=0;
      }
      case 21:{
        long value=(Long)o;
        return value>=0;
      }
      case 22:{
        long value=(Long)o;
        return value>=0;
      }
      case 23:{
        long value=(Long)o;
        return value>=0;
      }
      case 24:{
        long value=(Long)o;
        return value>=0;
      }
      default:{
        long value=(Long)o;
        return value>=0;
      }
    }
  }
  
  @Override public Bundleable fromBundle(Bundle bundle){
    // Used by variant 12 for each group and by variant 20 for the single group.
    VariantHandler groupCreator=source.TrackGroup.CREATOR;
    int i=this.variant;
    boolean colorSet=true;
    switch(i){
      case 11:{
        IndexedCreator formatCreator=Format.CREATOR;
        // Integer.toString(0, 36) is "0" and Integer.toString(1, 36) is "1", so keys here are the
        // digits themselves.
        ArrayList parcelableArrayList=bundle.getParcelableArrayList(Integer.toString(0,36));
        collections.IndexedIterator emptyIterator=collections.ListBase.EMPTY_ITERATOR;
        collections.FixedList emptyList=collections.ArrayBackedList.EMPTY;
        // A missing list yields an empty format array rather than null.
        collections.FixedList formats=parcelableArrayList!=null?helpers.Checks.fromBundleList(formatCreator,parcelableArrayList):emptyList;
        // A missing label defaults to the empty string.
        String string=bundle.getString(Integer.toString(1,36),"");
        return new source.TrackGroup(string,(Format[])formats.toArray(new Format[0]));
      }
      case 12:{
        source.TrackGroupArray emptyGroups=source.TrackGroupArray.EMPTY;
        ArrayList parcelableArrayList=bundle.getParcelableArrayList(Integer.toString(0,36));
        collections.IndexedIterator emptyIterator=collections.ListBase.EMPTY_ITERATOR;
        collections.FixedList emptyList=collections.ArrayBackedList.EMPTY;
        collections.FixedList trackGroups=parcelableArrayList!=null?helpers.Checks.fromBundleList(groupCreator,parcelableArrayList):emptyList;
        return new source.TrackGroupArray((source.TrackGroup[])trackGroups.toArray(new source.TrackGroup[0]));
      }
      case 13:{
        groups.GroupState none=groups.GroupState.NONE;
        // Groups are read from key "1"; a missing list gives zero groups.
        ArrayList parcelableArrayList=bundle.getParcelableArrayList(Integer.toString(1,36));
        groups.Group[] groupArray;
        if(parcelableArrayList==null){
          groupArray=new groups.Group[0];
        }else{
          groupArray=new groups.Group[parcelableArrayList.size()];
          for(int index=0;index<parcelableArrayList.size();index++){
            groupArray[index]=(groups.Group)groups.Group.CREATOR.fromBundle((Bundle)parcelableArrayList.get(index));
          }
        }
        // Key "2" defaults to 0 and key "3" to -9223372036854775807, one above Long.MIN_VALUE; key
        // "4" defaults to 0 through getInt.
        return new groups.GroupState(null,groupArray,bundle.getLong(Integer.toString(2,36),0L),bundle.getLong(Integer.toString(3,36),-9223372036854775807L),bundle.getInt(Integer.toString(4,36)));
      }
      case 14:{
        long time=bundle.getLong(groups.Group.keyFor(0));
        // Count defaults to -1 when absent; the remaining keys fall back to 0 or false.
        int count=bundle.getInt(groups.Group.keyFor(1),-1);
        ArrayList uriList=bundle.getParcelableArrayList(groups.Group.keyFor(2));
        int[] intArray=bundle.getIntArray(groups.Group.keyFor(3));
        long[] longArray=bundle.getLongArray(groups.Group.keyFor(4));
        long offset=bundle.getLong(groups.Group.keyFor(5));
        boolean enabled=bundle.getBoolean(groups.Group.keyFor(6));
        // Null arrays become empty ones, so Group never receives a null array.
        int[] states=intArray==null?new int[0]:intArray;
        Uri[] uris=uriList==null?new Uri[0]:(Uri[])uriList.toArray(new Uri[0]);
        if(longArray==null){
          longArray=new long[0];
        }
        return new groups.Group(time,count,states,uris,longArray,offset,enabled);
      }
      case 16:{
        CharSequence charSequence=bundle.getCharSequence(text.Caption.keyFor(0));
        CharSequence content=charSequence!=null?charSequence:null;
        Layout.Alignment alignment=(Layout.Alignment)bundle.getSerializable(text.Caption.keyFor(1));
        Layout.Alignment textAlignment=alignment!=null?alignment:null;
        Layout.Alignment alignment3=(Layout.Alignment)bundle.getSerializable(text.Caption.keyFor(2));
        Layout.Alignment multiRowAlignment=alignment3!=null?alignment3:null;
        Bitmap bitmap=(Bitmap)bundle.getParcelable(text.Caption.keyFor(3));
        Bitmap image=bitmap!=null?bitmap:null;
        float line;
        int lineType;
        // Line and line type are read as a pair; with only one of keys 4 and 5 present, both fall
        // back to the unset values.
        if(bundle.containsKey(text.Caption.keyFor(4))&&bundle.containsKey(text.Caption.keyFor(5))){
          line=bundle.getFloat(text.Caption.keyFor(4));
          lineType=bundle.getInt(text.Caption.keyFor(5));
        }else{
          // -3.4028235E38f is the negative of Float.MAX_VALUE and, with Integer.MIN_VALUE, marks a
          // field as unset.
          line=-3.4028235E38f;
          lineType=Integer.MIN_VALUE;
        }
        int lineAnchor=bundle.containsKey(text.Caption.keyFor(6))?bundle.getInt(text.Caption.keyFor(6)):Integer.MIN_VALUE;
        float position=bundle.containsKey(text.Caption.keyFor(7))?bundle.getFloat(text.Caption.keyFor(7)):-3.4028235E38f;
        int positionAnchor=bundle.containsKey(text.Caption.keyFor(8))?bundle.getInt(text.Caption.keyFor(8)):Integer.MIN_VALUE;
        float textSize;
        int textSizeType;
        // Text size works like the line pair, requiring both keys 10 and 9.
        if(bundle.containsKey(text.Caption.keyFor(10))&&bundle.containsKey(text.Caption.keyFor(9))){
          textSize=bundle.getFloat(text.Caption.keyFor(10));
          textSizeType=bundle.getInt(text.Caption.keyFor(9));
        }else{
          textSize=-3.4028235E38f;
          textSizeType=Integer.MIN_VALUE;
        }
        float size=bundle.containsKey(text.Caption.keyFor(11))?bundle.getFloat(text.Caption.keyFor(11)):-3.4028235E38f;
        float bitmapHeight=bundle.containsKey(text.Caption.keyFor(12))?bundle.getFloat(text.Caption.keyFor(12)):-3.4028235E38f;
        int windowColor;
        // A missing color key falls back to opaque black, ViewCompat.MEASURED_STATE_MASK, and
        // clears colorSet.
        if(bundle.containsKey(text.Caption.keyFor(13))){
          windowColor=bundle.getInt(text.Caption.keyFor(13));
        }else{
          windowColor=ViewCompat.MEASURED_STATE_MASK;
          colorSet=false;
        }
        // True only when the color key exists and flag 14 is true; the flag alone leaves it false.
        boolean windowColorSet=bundle.getBoolean(text.Caption.keyFor(14),false)&&colorSet;
        int verticalType=bundle.containsKey(text.Caption.keyFor(15))?bundle.getInt(text.Caption.keyFor(15)):Integer.MIN_VALUE;
        // Shear defaults to 0 rather than to an unset value.
        float shear=bundle.containsKey(text.Caption.keyFor(16))?bundle.getFloat(text.Caption.keyFor(16)):0.0f;
        return new text.Caption(content,textAlignment,multiRowAlignment,image,line,lineType,lineAnchor,position,positionAnchor,textSizeType,textSize,size,bitmapHeight,windowColorSet,windowColor,verticalType,shear);
      }
      case 18:{
        // Both ints default to -1 so that a missing key fails the check below with
        // IllegalArgumentException.
        int groupIndex=bundle.getInt(Integer.toString(0,36),-1);
        int[] tracks=bundle.getIntArray(Integer.toString(1,36));
        int type=bundle.getInt(Integer.toString(2,36),-1);
        helpers.Checks.checkArgument(groupIndex>=0&&type>=0);
        // Unlike the two ints, a missing track array throws NullPointerException.
        if(tracks==null){
          throw new NullPointerException();
        }
        return new selection.SelectionEntry(groupIndex,tracks,type);
      }
      case 20:{
        // The group bundle is required; without it the method throws NullPointerException.
        Bundle groupBundle=bundle.getBundle(Integer.toString(0,36));
        if(groupBundle==null){
          throw new NullPointerException();
        }
        source.TrackGroup trackGroup=(source.TrackGroup)groupCreator.fromBundle(groupBundle);
        int[] intArray=bundle.getIntArray(Integer.toString(1,36));
        // An absent track array builds the one-argument override, which differs from an empty
        // array.
        if(intArray==null){
          return new selection.TrackOverride(trackGroup);
        }
        // An empty array maps to an empty list; otherwise all of the array is wrapped, from 0 to
        // its length.
        return new selection.TrackOverride(trackGroup,intArray.length==0?Collections.emptyList():new primitives.IntArrayList(intArray,0,intArray.length));
      }
      case 22:
        // The three ints default to -1; the byte array may be null.
        return new video.ColorInfo(bundle.getInt(Integer.toString(0,36),-1),bundle.getInt(Integer.toString(1,36),-1),bundle.getInt(Integer.toString(2,36),-1),bundle.getByteArray(Integer.toString(3,36)));
      default:
        // Every variant not listed above lands here; the three ints default to 0 and the float to
        // 1.0.
        return new video.VideoSize(bundle.getInt(Integer.toString(0,36),0),bundle.getInt(Integer.toString(1,36),0),bundle.getInt(Integer.toString(2,36),0),bundle.getFloat(Integer.toString(3,36),1.0f));
    }
  }
  
  @Override public int getScore(Object obj){
    int i=this.variant;
    codecs.CodecInfo codecInfo=(codecs.CodecInfo)obj;
    switch(i){
      case 7:
        Pattern pattern=codecs.CodecUtil.PATTERN;
        String name=codecInfo.name;
        // Names with either prefix score 1; below SDK 26 that one exact decoder name scores -1;
        // all others score 0.
        return name.startsWith("OMX.google")||name.startsWith("c2.android")?1:(util.Platform.SDK_INT<26&&name.equals("OMX.MTK.AUDIO.DECODER.RAW"))?-1:0;
      default:
        Pattern pattern2=codecs.CodecUtil.PATTERN;
        // Only the first prefix scores 1 here; all other names score 0.
        return codecInfo.name.startsWith("OMX.google")?1:0;
    }
  }
  
  /**
   * Every branch applies the same rule: a null list throws NullPointerException from
   * checkNotNullParameter, an empty list is invalid, and one or more elements is valid.
   */
  @Override public boolean isValid(List list){
    boolean valid;
    int i=this.variant;
    switch(i){
      case 0:
        Intrinsics.checkNotNullParameter(list,"it");
        valid=list.size()>=1;
        return valid;
      case 3:
        Intrinsics.checkNotNullParameter(list,"it");
        valid=list.size()>=1;
        return valid;
      case 4:
        Intrinsics.checkNotNullParameter(list,"it");
        valid=list.size()>=1;
        return valid;
      case 5:
        Intrinsics.checkNotNullParameter(list,"it");
        valid=list.size()>=1;
        return valid;
      case 26:
        Intrinsics.checkNotNullParameter(list,"it");
        valid=list.size()>=1;
        return valid;
      case 27:
        Intrinsics.checkNotNullParameter(list,"it");
        valid=list.size()>=1;
        return valid;
      case 28:
        Intrinsics.checkNotNullParameter(list,"it");
        valid=list.size()>=1;
        return valid;
      default:
        Intrinsics.checkNotNullParameter(list,"it");
        if(list.size()>=1){
          valid=true;
        }else{
          valid=false;
        }
        return valid;
    }
  }
}
