/*
 * Builds the same widgets as TextViewFactory for the same arguments, with each when branch written
 * as a nested if/else that returns directly. The object is again a (Context, Int, Int) -> View
 * function presented as a reference to ViewFactory.createView, and invoke forwards to
 * createTextView. That method splits on whether both style values are zero and then walks a chain
 * of class tests against a constant TextView class. As a result, the unstyled chain returns an
 * AppCompatTextView and the styled chain a framework TextView. Classes that match no test go to
 * FallbackViewFactory.createView or createStyledView, and no state is kept between calls.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

import app.view.FallbackViewFactory
import app.view.ViewFactory
import app.widget.SwitchView
import kotlin.jvm.internal.FunctionReferenceImpl

// Generic view factory specialised for TextView: the class checks pick the concrete widget to build.
object TextViewFactoryAlt : FunctionReferenceImpl(3, ViewFactory::class.java,
    "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), (Context, Int, Int) -> View {
  /**
   * p1, p2 and p3 pass through in order as context, style attribute and style resource.
   */
  override fun invoke(p1: Context, p2: Int, p3: Int): View = createTextView(p1, p2, p3)
  /**
   * Each branch ends in its own return, so the first matching test decides the result and later
   * tests are not evaluated; for example, (ctx, 0, 0) returns at the first test of the no-style
   * chain.
   */
  fun createTextView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
    // Zero for both values selects the no-style chain; (ctx, attr, 0) or (ctx, 0, res) with a
    // nonzero value goes to the styled chain in the else below.
    if (defStyleAttr == 0 && defStyleRes == 0) {
      // viewCls is a constant TextView class, and the first test below already names TextView.
      val viewCls = TextView::class.java
      // TextView and AppCompatTextView share this test, so an unstyled request for either one
      // yields AppCompatTextView(context).
      if (viewCls == AppCompatTextView::class.java || viewCls == TextView::class.java) {
        return AppCompatTextView(context)
      } else {
        // Button is built from the framework class; this chain has no AppCompat substitute for it.
        if (viewCls == Button::class.java) {
          return Button(context)
        } else {
          if (viewCls == ImageView::class.java || viewCls == AppCompatImageView::class.java) {
            return AppCompatImageView(context) as TextView
          } else {
            // EditText and AppCompatEditText both produce AppCompatEditText, the same pairing the
            // CheckBox and RadioButton tests use further down.
            if (viewCls == EditText::class.java || viewCls == AppCompatEditText::class.java) {
              return AppCompatEditText(context)
            } else {
              if (viewCls == Spinner::class.java) {
                return Spinner(context) as TextView
              } else {
                if (viewCls == ImageButton::class.java || viewCls == AppCompatImageButton::class.java) {
                  return AppCompatImageButton(context) as TextView
                } else {
                  // Either check-box class yields AppCompatCheckBox, which is a TextView subclass
                  // through CompoundButton and Button, so this return needs no cast.
                  if (viewCls == CheckBox::class.java || viewCls == AppCompatCheckBox::class.java) {
                    return AppCompatCheckBox(context)
                  } else {
                    // Either radio-button class yields AppCompatRadioButton, also a TextView
                    // subclass returned without a cast.
                    if (viewCls == RadioButton::class.java || viewCls == AppCompatRadioButton::class.java) {
                      return AppCompatRadioButton(context)
                    } else {
                      if (viewCls == RadioGroup::class.java) {
                        return RadioGroup(context) as TextView
                      } else {
                        // CheckedTextView, AutoCompleteTextView and MultiAutoCompleteTextView each
                        // map to their own framework class, with no AppCompat variant in this
                        // chain.
                        if (viewCls == CheckedTextView::class.java) {
                          return CheckedTextView(context)
                        } else {
                          if (viewCls == AutoCompleteTextView::class.java) {
                            return AutoCompleteTextView(context)
                          } else {
                            if (viewCls == MultiAutoCompleteTextView::class.java) {
                              return MultiAutoCompleteTextView(context)
                            } else {
                              if (viewCls == RatingBar::class.java || viewCls == AppCompatRatingBar::class.java) {
                                return AppCompatRatingBar(context) as TextView
                              } else {
                                if (viewCls == SeekBar::class.java || viewCls == AppCompatSeekBar::class.java) {
                                  return AppCompatSeekBar(context) as TextView
                                } else {
                                  if (viewCls == ProgressBar::class.java) {
                                    return ProgressBar(context) as TextView
                                  } else {
                                    if (viewCls == Space::class.java) {
                                      return Space(context) as TextView
                                    } else {
                                      if (viewCls == RecyclerView::class.java) {
                                        return RecyclerView(context) as TextView
                                      } else {
                                        if (viewCls == View::class.java) {
                                          return View(context) as TextView
                                        } else {
                                          if (viewCls == Toolbar::class.java) {
                                            return Toolbar(context) as TextView
                                          } else {
                                            if (viewCls == FloatingActionButton::class.java) {
                                              return FloatingActionButton(context) as TextView
                                            } else {
                                              // SwitchCompat requests are built as SwitchView, the
                                              // same substitution the styled chain makes.
                                              if (viewCls == SwitchCompat::class.java) {
                                                return SwitchView(context) as TextView
                                              } else {
                                                // Any class without a test above goes to
                                                // FallbackViewFactory.createView with the class and
                                                // context, and the returned view is cast to
                                                // TextView.
                                                return FallbackViewFactory.createView(viewCls, context) as TextView
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    } else {
      // Same constant class as the no-style chain, but this chain tests TextView before
      // AppCompatTextView, so a styled request returns the framework class.
      val viewCls = TextView::class.java
      if (viewCls == TextView::class.java) {
        // A null attribute set leaves defStyleAttr and defStyleRes as the only styling inputs; for
        // example, (ctx, attr, res) gives TextView(ctx, null, attr, res).
        return TextView(context, null, defStyleAttr, defStyleRes)
      } else {
        if (viewCls == AppCompatTextView::class.java) {
          // AppCompat constructors stop at a style-attribute parameter, so this branch and every
          // later AppCompat branch pass defStyleAttr and drop defStyleRes.
          return AppCompatTextView(context, null, defStyleAttr)
        } else {
          // Each framework class in this chain has a test separate from its AppCompat counterpart,
          // so a styled request keeps the exact class that was named.
          if (viewCls == Button::class.java) {
            return Button(context, null, defStyleAttr, defStyleRes)
          } else {
            if (viewCls == ImageView::class.java) {
              return ImageView(context, null, defStyleAttr, defStyleRes) as TextView
            } else {
              if (viewCls == AppCompatImageView::class.java) {
                return AppCompatImageView(context, null, defStyleAttr) as TextView
              } else {
                if (viewCls == EditText::class.java) {
                  // EditText gets both style values through its four-argument constructor.
                  return EditText(context, null, defStyleAttr, defStyleRes)
                } else {
                  if (viewCls == AppCompatEditText::class.java) {
                    return AppCompatEditText(context, null, defStyleAttr)
                  } else {
                    if (viewCls == Spinner::class.java) {
                      return Spinner(context, null, defStyleAttr, defStyleRes) as TextView
                    } else {
                      if (viewCls == ImageButton::class.java) {
                        return ImageButton(context, null, defStyleAttr, defStyleRes) as TextView
                      } else {
                        if (viewCls == AppCompatImageButton::class.java) {
                          return AppCompatImageButton(context, null, defStyleAttr) as TextView
                        } else {
                          if (viewCls == CheckBox::class.java) {
                            // CheckBox and the RadioButton below are framework compound buttons
                            // and therefore TextView subclasses, so these returns carry no cast.
                            return CheckBox(context, null, defStyleAttr, defStyleRes)
                          } else {
                            if (viewCls == AppCompatCheckBox::class.java) {
                              return AppCompatCheckBox(context, null, defStyleAttr)
                            } else {
                              if (viewCls == RadioButton::class.java) {
                                return RadioButton(context, null, defStyleAttr, defStyleRes)
                              } else {
                                if (viewCls == AppCompatRadioButton::class.java) {
                                  return AppCompatRadioButton(context, null, defStyleAttr)
                                } else {
                                  if (viewCls == CheckedTextView::class.java) {
                                    // CheckedTextView and the two auto-complete classes take all
                                    // four constructor arguments here, keeping both style values.
                                    return CheckedTextView(context, null, defStyleAttr, defStyleRes)
                                  } else {
                                    if (viewCls == AutoCompleteTextView::class.java) {
                                      return AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                                    } else {
                                      if (viewCls == MultiAutoCompleteTextView::class.java) {
                                        return MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                                      } else {
                                        if (viewCls == RatingBar::class.java) {
                                          return RatingBar(context, null, defStyleAttr, defStyleRes) as TextView
                                        } else {
                                          if (viewCls == AppCompatRatingBar::class.java) {
                                            return AppCompatRatingBar(context, null, defStyleAttr) as TextView
                                          } else {
                                            if (viewCls == SeekBar::class.java) {
                                              return SeekBar(context, null, defStyleAttr, defStyleRes) as TextView
                                            } else {
                                              if (viewCls == AppCompatSeekBar::class.java) {
                                                return AppCompatSeekBar(context, null, defStyleAttr) as TextView
                                              } else {
                                                if (viewCls == ProgressBar::class.java) {
                                                  return ProgressBar(context, null, defStyleAttr, defStyleRes) as TextView
                                                } else {
                                                  if (viewCls == Space::class.java) {
                                                    return Space(context, null, defStyleAttr, defStyleRes) as TextView
                                                  } else {
                                                    if (viewCls == RecyclerView::class.java) {
                                                      return RecyclerView(context, null, defStyleAttr) as TextView
                                                    } else {
                                                      if (viewCls == Toolbar::class.java) {
                                                        return Toolbar(context, null, defStyleAttr) as TextView
                                                      } else {
                                                        if (viewCls == View::class.java) {
                                                          return View(context, null, defStyleAttr, defStyleRes) as TextView
                                                        } else {
                                                          if (viewCls == FloatingActionButton::class.java) {
                                                            return FloatingActionButton(context, null, defStyleAttr) as TextView
                                                          } else {
                                                            if (viewCls == SwitchCompat::class.java) {
                                                              // SwitchView is given defStyleAttr only.
                                                              return SwitchView(context, null, defStyleAttr) as TextView
                                                            } else {
                                                              if (viewCls == SlotView::class.java) {
                                                                // SlotView has a test only in this styled chain and
                                                                // is built with both style values; in the no-style
                                                                // chain, the same class would reach the fallback.
                                                                return SlotView(context, null, defStyleAttr, defStyleRes) as TextView
                                                              } else {
                                                                // Classes without a styled test go to
                                                                // FallbackViewFactory.createStyledView with the
                                                                // class, context and both style values; RadioGroup,
                                                                // which is tested only in the no-style chain, takes
                                                                // this route.
                                                                return FallbackViewFactory.createStyledView(viewCls, context, defStyleAttr, defStyleRes) as TextView
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
