/*
 * Maps a layout resource id and its inflated root view to the matching ViewDataBinding subclass
 * for the 24 layouts listed here. The static block gives each layout resource a local number from
 * 1 to 24. getDataBinder turns a resource id into that number, checks the root view's tag against
 * the one string expected for that layout, and then builds the binding with the given
 * BindingComponent. Layouts outside the table yield null, while a known layout with a missing or
 * mismatched tag throws. collectDependencies reports one further mapper, the androidx base
 * adapters DataBinderMapperImpl.
 */
package com.garlelio.translate;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRealtimeBinding;
import unnamed.ActivityTranscriptBinding;
import unnamed.ActivityTranscriptDetailBinding;
import unnamed.TranslationPointBinding;
import unnamed.BindingComponent;
import unnamed.ContentBinding;
import unnamed.DialogRealVoiceBuyBinding;
import unnamed.DialogRlSoundSettingsBinding;
import unnamed.DialogRlTransSettingsBinding;
import unnamed.DialogSpeakerEditBinding;
import unnamed.DialogTransPointsRuleBinding;
import unnamed.FragmentAudioTranscriptBinding;
import unnamed.FragmentSummaryBinding;
import unnamed.TranscriptBinding;
import unnamed.ItemFooterLoadingBinding;
import unnamed.ItemLanguageTagBinding;
import unnamed.ItemRealtimeRecordBinding;
import unnamed.ItemSpeakerEditBinding;
import unnamed.ParagraphItemBinding;
import unnamed.ItemTranslationRecordBinding;
import unnamed.LayoutBinderMapper;
import unnamed.LayoutEarphoneTranslateBinding;
import unnamed.LayoutRlRecordShareBinding;
import unnamed.ResultListBinding;
import unnamed.TransItemBinding;
import unnamed.ViewAudioPlayerBinding;

/**
 * All state is the static lookup table, which is filled once when the class loads and only read
 * within this class afterwards; instances hold nothing of their own.
 */
public class DataBinderMapperImpl extends LayoutBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local numbers the switch in getDataBinder
   * uses. SparseIntArray.get returns 0 for a missing key, which is why the numbers start at 1 and
   * every lookup tests for a value above 0. The capacity of 24 matches the number of entries put
   * below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realtime, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realtime_history, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transcript, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transcript_detail, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translation_point, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_voice_buy, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rl_sound_settings, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rl_trans_settings, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speaker_edit, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trans_points_rule, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_transcript, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_summary, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transcript_list, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_loading, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_tag, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_realtime_record, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speaker_edit, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transcript_paragraph, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_translation_record, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_connect_headset_dialog, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_earphone_translate, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rl_record_more_settings, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rl_record_share, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_audio_player, 24);
  }

  /**
   * Builds a new list on every call holding one new androidx base adapters mapper, so a caller
   * that changes the returned list does not affect later calls.
   */
  @Override
  public final List<LayoutBinderMapper> collectDependencies() {
    ArrayList<LayoutBinderMapper> result = new ArrayList<LayoutBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in three steps: translate layoutId through the table, require a non-null
   * tag on the view, then compare that tag with the one string accepted for the layout. For
   * example, R.layout.fragment_summary maps to 12, and a view tagged layout/fragment_summary_0
   * yields a new FragmentSummaryBinding. The same view tagged with anything else throws
   * IllegalArgumentException naming fragment_summary and the received tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view,
      int layoutId) {
    // An id not in the table gives 0 here, so the method returns null without reading the view at
    // all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag fails with a RuntimeException before any case runs, so every listed layout
      // requires its root view to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns or throws, so none falls through to the next. The tag is compared
      // with equals against a String, so a tag of another type, or a string with a different
      // suffix, throws instead of returning null.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_realtime_0".equals(tag)) {
            return new ActivityRealtimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_realtime is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_realtime_history_0".equals(tag)) {
            return new ResultListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_realtime_history is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_transcript_0".equals(tag)) {
            return new ActivityTranscriptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transcript is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_transcript_detail_0".equals(tag)) {
            return new ActivityTranscriptDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transcript_detail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_translation_point_0".equals(tag)) {
            return new TranslationPointBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_translation_point is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_real_voice_buy_0".equals(tag)) {
            return new DialogRealVoiceBuyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_voice_buy is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_rl_sound_settings_0".equals(tag)) {
            return new DialogRlSoundSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rl_sound_settings is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_rl_trans_settings_0".equals(tag)) {
            return new DialogRlTransSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rl_trans_settings is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_speaker_edit_0".equals(tag)) {
            return new DialogSpeakerEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speaker_edit is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_trans_points_rule_0".equals(tag)) {
            return new DialogTransPointsRuleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trans_points_rule is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_audio_transcript_0".equals(tag)) {
            return new FragmentAudioTranscriptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_transcript is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_summary_0".equals(tag)) {
            return new FragmentSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_transcript_list_0".equals(tag)) {
            return new TranscriptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transcript_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_footer_loading_0".equals(tag)) {
            return new ItemFooterLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_loading is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_language_tag_0".equals(tag)) {
            return new ItemLanguageTagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_language_tag is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_realtime_record_0".equals(tag)) {
            return new ItemRealtimeRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_realtime_record is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_speaker_edit_0".equals(tag)) {
            return new ItemSpeakerEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_speaker_edit is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_transcript_paragraph_0".equals(tag)) {
            return new ParagraphItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_transcript_paragraph is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_translation_record_0".equals(tag)) {
            return new ItemTranslationRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_translation_record is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/layout_connect_headset_dialog_0".equals(tag)) {
            return new TransItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_connect_headset_dialog is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/layout_earphone_translate_0".equals(tag)) {
            return new LayoutEarphoneTranslateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_earphone_translate is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/layout_rl_record_more_settings_0".equals(tag)) {
            return new ContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_rl_record_more_settings is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/layout_rl_record_share_0".equals(tag)) {
            return new LayoutRlRecordShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_rl_record_share is invalid. Received: " + tag);
        }
        // This is the highest number in the table. A layout added to the static block would take
        // 25 and would need a matching case after this one.
        case  24: {
          if ("layout/view_audio_player_0".equals(tag)) {
            return new ViewAudioPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_audio_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from the table or maps to a number with no case. With
    // the current table every number from 1 to 24 has a case, so only absent ids get here.
    return null;
  }

  /**
   * Handles a layout given as several root views. It never builds a binding: every path that does
   * not throw returns null, and the only check it makes is that a known layout's first view
   * carries a tag.
   */
  @Override
  public final ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This check comes first so that views[0] below cannot fail on an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
