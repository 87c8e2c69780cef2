/*
 * Combines an abstract visitor with the static helpers used around it. Its resolveDiv sends each
 * Div subtype to one abstract resolve method that subclasses implement. The expression helpers
 * form a recursive-descent parser: parseExpression calls parseAnd, which calls parseEquality, then
 * parseComparison, parseSum, parseFactor and parseUnary, in that order. Each level reads from one
 * shared TokenStream and builds EvalNode trees, and binding gets tighter at each step down. Other
 * helpers build Android transitions and shapes from model data, format AVC and HEVC codec strings,
 * size AC-3 sync frames, pick an EGL config and keep per-view releasable containers. The static
 * preferences field has no initializer here and must be set before saveSubscription runs.
 */
package div.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.EGLConfig;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.collection.SparseArrayCompat;

import cache.CacheStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mobile.ads.R;

import container.ReleasableContainer;

import counter.PendingCounter;

import decoration.Decoration;
import decoration.DecorationPart;
import decoration.EmptyBox;
import decoration.FloatSource;
import decoration.FloatValue;

import app.egl.EglConfigWrapper;
import app.egl.EglDisplayWrapper;

import error.ErrorInfo;

import evaluable.BinaryNode;
import evaluable.ConstantNode;
import evaluable.EvalException;
import evaluable.EvalNode;
import evaluable.FunctionCallNode;
import evaluable.StringTemplateNode;
import evaluable.TernaryNode;
import evaluable.UnaryNode;
import evaluable.VariableNode;

import exception.FormatNotSupportedException;

import expressions.Expression;
import expressions.ExpressionResolver;

import app.heartbeat.MultiTypeFactory;

import helper.RateDialogHelper;

import interpolator.EaseInterpolator;

import item.Item;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.internal.Symbol;

import model.CircleData;
import model.CircleDiv;
import model.ContainerData;
import model.ContainerDiv;
import model.CustomData;
import model.CustomDiv;
import model.Div;
import model.EasingType;
import model.GalleryData;
import model.GalleryDiv;
import model.GifData;
import model.GifDiv;
import model.GridData;
import model.GridDiv;
import model.ImageData;
import model.ImageDiv;
import model.InputData;
import model.InputDiv;
import model.ListTypes;
import model.PagerData;
import model.PagerDiv;
import model.PolygonData;
import model.PolygonDiv;
import model.RectData;
import model.RectDiv;
import model.RhombusData;
import model.RhombusDiv;
import model.ShapeSpec;
import model.SlideEdge;
import model.SliderData;
import model.SliderDiv;
import model.SquareData;
import model.SquareDiv;
import model.StateData;
import model.StateDiv;
import model.TabsData;
import model.TabsDiv;
import model.TextData;
import model.TextDiv;
import model.TransitionData;
import model.TransitionType;
import model.TriangleData;
import model.TriangleDiv;
import model.UnknownData;
import model.UnknownDiv;
import model.UnsupportedDivA;
import model.UnsupportedDivB;
import model.VideoData;
import model.VideoDiv;

import pool.ObjectPool;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import release.Releasable;

import kotlin.jvm.internal.Intrinsics;

import shape.CircleShape;
import shape.PolygonShape;
import shape.RectShape;
import shape.RhombusShape;
import shape.Shape;
import shape.SquareShape;
import shape.TriangleShape;

import sync.Lock;

import token.AdditiveOperator;
import token.BinaryOperator;
import token.CloseParenToken;
import token.ColonToken;
import token.CommaToken;
import token.DotOperator;
import token.EqualityOperator;
import token.FunctionToken;
import token.LiteralToken;
import token.LogicalAndOperator;
import token.LogicalOrOperator;
import token.MultiplicativeOperator;
import token.OpenParenToken;
import token.QuestionToken;
import token.RelationalOperator;
import token.StringDelimiter;
import token.StringEnd;
import token.StringSeparator;
import token.StringStart;
import token.Token;
import token.TokenStream;
import token.UnaryMarker;
import token.UnaryOperator;
import token.VariableToken;

import transition.ScaleTransition;
import transition.SlideTransition;


import validation.ErrorCode;
import validation.ValidationResult;

import value.IndexedValue;

public abstract class DivVisitor {

    /**
     * Settings store written by saveSubscription; it starts as null, so it must be assigned before
     * any write or edit() throws.
     */
    public static SharedPreferences preferences;
    public static CacheStore cacheStore;
    public static final ObjectPool objectPool = new ObjectPool(5);
    // AC-3 sync frame tables
    public static final int[] BLOCKS_PER_SYNCFRAME = {1, 2, 3, 6};
    /**
     * Sample rates in Hz, indexed by fscod in ac3SyncframeSize; only codes 0 to 2 are accepted
     * there.
     */
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    /**
     * Half of each SAMPLE_RATES entry, kept in the same order.
     */
    public static final int[] HALF_SAMPLE_RATES = {24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Bit rates in kbit/s, indexed by frmsizecod / 2; there are 19 entries, which is why
     * ac3SyncframeSize rejects half codes of 19 or more.
     */
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512,
            576, 640};
    /**
     * Frame sizes in 16-bit words at 44100 Hz, one per bit-rate entry; ac3SyncframeSize adds one
     * word for odd codes and doubles the total to get bytes.
     */
    public static final int[] SYNCFRAME_SIZE_WORDS_44_1 = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557,
            696, 835, 975, 1114, 1253, 1393};
    public static final Symbol NO_DECISION = new Symbol("NO_DECISION");
    public static final MultiTypeFactory multiTypeFactory = new MultiTypeFactory(2);
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    /**
     * Four-byte start code prefix that marks the start of a NAL unit in an Annex B byte stream.
     */
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    /**
     * Profile-space prefixes for hevcCodecString, indexed by general_profile_space from 0 to 3;
     * space 0 adds no letter.
     */
    public static final String[] suffixes = {"", "A", "B", "C"};
    /**
     * Zero-length array, so one shared instance can be handed out wherever an empty item array is
     * needed.
     */
    public static final Item[] EMPTY_ITEMS = new Item[0];
    public static final Lock lock = new Lock(1);

    public DivVisitor() {
    }

    public DivVisitor(int value) {
    }

    /**
     * Each createDecorationModeN wraps the content index in an IndexedValue tagged with mode N;
     * the variants differ only in that constant.
     */
    public static Decoration createDecorationMode6(int indexContent) {
        return new Decoration(new IndexedValue(indexContent, 6));
    }

    public static Decoration createDecorationMode4(int indexContent) {
        return new Decoration(new IndexedValue(indexContent, 4));
    }

    public static Decoration createDecorationMode2(int indexContent) {
        return new Decoration(new IndexedValue(indexContent, 2));
    }

    public static Decoration createDecorationMode7(int indexContent) {
        return new Decoration(new IndexedValue(indexContent, 7));
    }

    public static Decoration createDecorationMode5(int indexContent) {
        return new Decoration(new IndexedValue(indexContent, 5));
    }

    public static Decoration createDecorationMode3(int indexContent) {
        return new Decoration(new IndexedValue(indexContent, 3));
    }

    /** Drops leading, trailing and repeated slashes. */
    public static String normalizePath(String str) {
        // Null and empty input both give an empty string.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Fast path: with no leading, trailing or doubled slash the input is already normal and is
        // returned as is.
        if (!str.startsWith("/") && !str.endsWith("/") && !str.contains("//")) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        // The limit of -1 keeps trailing empty parts, but every empty part is skipped anyway; for
        // "/a//b/" the parts are "", "a", "", "b", "" and the result is "a/b".
        for (String part : str.split("/", -1)) {
            if (!TextUtils.isEmpty(part)) {
                // A slash is written only between kept parts, never before the first one.
                if (builder.length() > 0) {
                    builder.append("/");
                    builder.append(part);
                } else {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Records the unsupported operation in the error, then counts one pending task as done; the
     * caller that brings the count to zero or below runs onComplete.
     */
    public static void reportUnsupported(String operation, PendingCounter ch, ErrorInfo err) {
        err.message = String.format("Operation Not supported: %s.", new Object[]{operation});
        // Locking on the counter makes the decrement and the zero check one step for all code
        // synchronized on the same object, so two callers cannot read the same count.
        synchronized (ch) {
            if (--ch.pending <= 0) {
                Object callback = ch.onComplete;
                // onComplete is held as an Object and cast to Runnable only when set; with none
                // set, the count still drops.
                if (callback != null) {
                    ((Runnable) callback).run();
                }
            }
        }
    }

    public static void postToMainThread(Runnable runnable) {
        // A zero delay still queues the runnable on the main looper, so it runs after the current
        // message even when called from the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0L);
    }

    public static EmptyBox createEmptyBoxMode1() {
        return new EmptyBox(1);
    }

    /**
     * A null value removes the "subscribed" key rather than storing null; apply() updates the
     * in-memory value at once and writes to disk in the background.
     */
    public static void saveSubscription(String subscribed) {
        if (subscribed != null) {
            preferences.edit().putString("subscribed", subscribed).apply();
        } else {
            preferences.edit().remove("subscribed").apply();
        }
    }

    /**
     * Additive level, left-associative: "a - b - c" gives (a - b) - c, and because operands come
     * from parseFactor, "a + b * c" gives a + (b * c).
     */
    public static EvalNode parseSum(TokenStream stream) {
        EvalNode node = parseFactor(stream);
        while (stream.hasNext() && stream.peek() instanceof AdditiveOperator) {
            Token token = stream.next();
            // The operator token itself becomes the node's operator, so one node class serves
            // every additive operator.
            node = new BinaryNode((BinaryOperator) token, node, parseFactor(stream), stream.rawExpression);
        }
        return node;
    }

    /**
     * The type expression is evaluated to a TransitionType whose ordinal picks the branch, and
     * appearing selects startValue over endValue as the branch's parameter. Ordinals 3 and 5 yield
     * null. Every non-null transition gets the data's duration and interpolator.
     */
    public static final Transition createTransition(TransitionData data, SlideEdge edge, boolean appearing,
            ExpressionResolver resolver) {
        int ordinal = ((TransitionType) data.type.evaluate(resolver)).ordinal();
        Transition transition = null;
        Transition created;
        Expression valueExpression = appearing ? data.startValue : data.endValue;
        switch (ordinal) {
            case 0:
                created = new Fade();
                break;
            case 1: {
                Double value;
                Float distance;
                // A missing value expression or a null result leaves the distance null, so
                // SlideTransition receives no explicit distance.
                if (valueExpression != null && (value = (Double) valueExpression.evaluate(resolver)) != null) {
                    distance = (float) value.doubleValue();
                } else {
                    distance = null;
                }
                created = new SlideTransition(edge, distance);
                break;
            }
            case 2: {
                Double value;
                float scale;
                // Without a value the scale defaults to 1.0.
                if (valueExpression != null && (value = (Double) valueExpression.evaluate(resolver)) != null) {
                    scale = (float) value.doubleValue();
                } else {
                    scale = 1.0F;
                }
                created = new ScaleTransition(scale);
                break;
            }
            case 3:
                created = null;
                break;
            case 4: {
                // Builds a set from each child in data.items, recursing with the same edge,
                // direction and resolver; a null list gives an empty set.
                TransitionSet set = new TransitionSet();
                created = set;
                List items = data.items;
                if (items != null) {
                    for (TransitionData item : (List<TransitionData>) items) {
                        set.addTransition(createTransition(item, edge, appearing, resolver));
                    }
                }
                break;
            }
            case 5:
                created = null;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        if (created != null) {
            // The duration is evaluated as a Number and truncated to long, so 300.0 becomes 300
            // ms; the interpolator is applied only when setDuration returns a transition.
            Transition withDuration = created.setDuration(((Number) data.duration.evaluate(resolver)).longValue());
            if (withDuration != null) {
                transition = withDuration.setInterpolator(
                        RateDialogHelper.toInterpolator((EasingType) data.interpolator.evaluate(resolver)));
            }
        }
        return transition;
    }

    /**
     * Maps each of the six shape specs to its matching Shape, passing the data's first and second
     * fields in the same order. Any other ShapeSpec throws NoWhenBranchMatchedException, and a
     * null receiver is rejected up front.
     */
    public static final Shape toShape(ShapeSpec spec) {
        Intrinsics.checkNotNullParameter(spec, "<this>");
        Shape shape;
        if (spec instanceof CircleDiv) {
            CircleData data = ((CircleDiv) spec).data;
            shape = new CircleShape(data.first, data.second);
        } else if (spec instanceof RectDiv) {
            RectData data = ((RectDiv) spec).data;
            shape = new RectShape(data.first, data.second);
        } else if (spec instanceof PolygonDiv) {
            PolygonData data = ((PolygonDiv) spec).data;
            shape = new PolygonShape(data.first, data.second);
        } else if (spec instanceof SquareDiv) {
            SquareData data = ((SquareDiv) spec).data;
            shape = new SquareShape(data.first, data.second);
        } else if (spec instanceof RhombusDiv) {
            RhombusData data = ((RhombusDiv) spec).data;
            shape = new RhombusShape(data.first, data.second);
        } else {
            if (!(spec instanceof TriangleDiv)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            TriangleData data = ((TriangleDiv) spec).data;
            shape = new TriangleShape(data.first, data.second);
        }
        return shape;
    }

    /**
     * Tightest level. A unary marker recurses into parseUnary, so stacked markers nest one node
     * per marker. Otherwise one primary is read: a literal, variable, function call, parenthesized
     * expression or string template.
     */
    public static EvalNode parseUnary(TokenStream stream) {
        boolean hasNext = stream.hasNext();
        String rawExpression = stream.rawExpression;
        EvalNode node;
        if (hasNext && stream.peek() instanceof UnaryMarker) {
            Token token = stream.next();
            node = new UnaryNode((UnaryOperator) token, parseUnary(stream), rawExpression);
        } else {
            // Running out of tokens here means an operand is missing, as in an expression ending
            // with "a +".
            if (stream.position >= stream.tokens.size()) {
                throw new EvalException("Expression expected");
            }
            Token token = stream.next();
            if (token instanceof LiteralToken) {
                node = new ConstantNode((LiteralToken) token, rawExpression);
            } else if (token instanceof VariableToken) {
                node = new VariableNode(((VariableToken) token).name, rawExpression);
            } else if (token instanceof FunctionToken) {
                // A function token must be followed directly by '('.
                if (!(stream.next() instanceof OpenParenToken)) {
                    throw new EvalException("'(' expected after function call");
                }
                ArrayList list = new ArrayList<>();
                // Arguments are parsed as full expressions until ')'; a comma after an argument is
                // skipped, so "f(a, b)" gives two arguments and "f()" gives none.
                while (!(stream.peek() instanceof CloseParenToken)) {
                    list.add(parseExpression(stream));
                    if (stream.peek() instanceof CommaToken) {
                        stream.skip();
                    }
                }
                if (!(stream.next() instanceof CloseParenToken)) {
                    throw new EvalException("expected ')' after a function call");
                }
                node = new FunctionCallNode((FunctionToken) token, list, rawExpression);
            } else if (token instanceof OpenParenToken) {
                // The inner part restarts at the top level, so in "(a || b) && c" the || stays
                // inside the parentheses.
                node = parseExpression(stream);
                if (!(stream.next() instanceof CloseParenToken)) {
                    throw new EvalException("')' expected after expression");
                }
            } else {
                // Any other token must open a string template, or no expression can start here.
                if (!(token instanceof StringStart)) {
                    throw new EvalException("Expression expected");
                }
                ArrayList list = new ArrayList<>();
                // Separator and delimiter tokens are skipped; every other token starts an
                // expression part, and the parts are kept in order until StringEnd or the end of
                // the tokens.
                while (stream.hasNext() && !(stream.peek() instanceof StringEnd)) {
                    if (!(stream.peek() instanceof StringSeparator) && !(stream.peek() instanceof StringDelimiter)) {
                        list.add(parseExpression(stream));
                        continue;
                    }
                    stream.skip();
                }
                // Reaching the end of the tokens without StringEnd fails here.
                if (!(stream.next() instanceof StringEnd)) {
                    throw new EvalException("expected ''' at end of a string template");
                }
                node = new StringTemplateNode(list, rawExpression);
            }
            // After a primary, one dot operator joins it to the next unary operand; that operand
            // is itself parsed by parseUnary, so "a.b.c" becomes a.(b.c).
            if (stream.hasNext() && stream.peek() instanceof DotOperator) {
                stream.skip();
                node = new BinaryNode(DotOperator.INSTANCE, node, parseUnary(stream), rawExpression);
            }
        }
        return node;
    }

    /**
     * True only for missing variable, invalid value and type mismatch codes; any other code gives
     * false.
     */
    public static final boolean isVariableError(ValidationResult result) {
        ErrorCode missing = ErrorCode.MISSING_VARIABLE;
        ErrorCode code = result.code;
        return code == missing || code == ErrorCode.INVALID_VALUE || code == ErrorCode.TYPE_MISMATCH;
    }

    /**
     * Logical-and level, left-associative over equality, so it binds tighter than the || handled
     * in parseExpression; the token is skipped because the shared INSTANCE serves as the operator.
     */
    public static EvalNode parseAnd(TokenStream stream) {
        EvalNode node = parseEquality(stream);
        while (stream.hasNext() && stream.peek() instanceof LogicalAndOperator) {
            stream.skip();
            EvalNode right = parseEquality(stream);
            node = new BinaryNode(LogicalAndOperator.INSTANCE, node, right, stream.rawExpression);
        }
        return node;
    }

    public static Decoration createDecoration(DecorationPart... parts) {
        // Builds a decoration from the given parts with mode 0.
        return new Decoration(parts, 0);
    }

    public static void configureWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setUseWideViewPort(false);
        settings.setAllowFileAccess(true);
        // INVISIBLE still takes layout space, unlike GONE, and the view stays hidden until the
        // caller shows it.
        view.setVisibility(View.INVISIBLE);
    }

    public static Decoration createScaleFromFloat(FloatSource source) {
        // source.c() is read once, when the decoration is created.
        return new Decoration(new FloatValue(source.c()));
    }

    public static EmptyBox createEmptyBoxMode0() {
        return new EmptyBox(0);
    }

    /**
     * Each value is written as at least two uppercase hex digits; profile 100, flags 0 and level
     * 40 give "avc1.640028".
     */
    public static String avcCodecString(int profileIdc, int constraintsFlagsAndReservedZero2Bits, int levelIdc) {
        return String.format("avc1.%02X%02X%02X", new Object[]{Integer.valueOf(profileIdc), Integer.valueOf(constraintsFlagsAndReservedZero2Bits), Integer.valueOf(levelIdc)});
    }

    public static String hevcCodecString(int generalProfileSpace, boolean generalTierFlag, int generalProfileIdc,
                      int generalProfileCompatibilityFlags,
                      int[] constraintBytes,
                      int generalLevelIdc) {

        // With profile space 0, profile 1, compatibility flags 0x6, tier flag false and level 93,
        // the prefix is "hvc1.1.6.L93". Constraint bytes {0xB0, 0, 0, 0, 0, 0} then add only
        // ".B0". An out-of-range profile space throws ArrayIndexOutOfBoundsException.
        StringBuilder codecString = new StringBuilder(
                String.format(Locale.US,
                        "hvc1.%s%d.%X.%c%d",
                        suffixes[generalProfileSpace],
                        Integer.valueOf(generalProfileIdc),
                        Integer.valueOf(generalProfileCompatibilityFlags),
                        Character.valueOf(generalTierFlag ? 'H' : 'L'),
                        Integer.valueOf(generalLevelIdc)
                )
        );

        // Trailing zero constraint bytes are omitted
        int len = constraintBytes.length;
        while (len > 0 && constraintBytes[len - 1] == 0) {
            len--;
        }

        for (int i = 0; i < len; i++) {
            codecString.append(String.format(".%02X", new Object[]{Integer.valueOf(constraintBytes[i])}));
        }
        return codecString.toString();
    }

    public static void checkArgument(boolean expression) {
        // Throws an IllegalArgumentException with no message.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Maps the eight primitive types and void to their wrapper classes; any other class, including
     * an already boxed one, is returned unchanged.
     */
    public static Class boxedType(Class type) {
        if (type == int.class) {
            return Integer.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        return type == void.class ? Void.class : type;
    }

    /**
     * Relational level, left-associative over sums, so "a < b + 1" compares a with b + 1.
     */
    public static EvalNode parseComparison(TokenStream stream) {
        EvalNode node = parseSum(stream);
        while (stream.hasNext() && stream.peek() instanceof RelationalOperator) {
            Token token = stream.next();
            EvalNode right = parseSum(stream);
            node = new BinaryNode((BinaryOperator) token, node, right, stream.rawExpression);
        }
        return node;
    }

    /**
     * Runs a fade and a slide together; the slide edge comes from listTypes.edge with no explicit
     * distance, and the ease interpolator is set on the whole set, with no duration given here.
     */
    public static final TransitionSet createFadeSlide(ListTypes listTypes, ExpressionResolver resolver) {
        return new TransitionSet().addTransition(new Fade())
                .addTransition(new SlideTransition((SlideEdge) listTypes.edge.evaluate(resolver), null))
                .setInterpolator(new EaseInterpolator());
    }

    /**
     * Equality level, left-associative over comparisons, so "a < b == c" gives (a < b) == c.
     */
    public static EvalNode parseEquality(TokenStream stream) {
        EvalNode node = parseComparison(stream);
        while (stream.hasNext() && stream.peek() instanceof EqualityOperator) {
            Token token = stream.next();
            EvalNode right = parseComparison(stream);
            node = new BinaryNode((BinaryOperator) token, node, right, stream.rawExpression);
        }
        return node;
    }

    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // A negative minimum means the needed size already overflowed int.
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // Grows by about half plus one: an old capacity of 10 gives 16, which is kept if the
        // minimum is at most 16.
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            // When that is still too small, the capacity jumps to the smallest power of two not
            // below the minimum: for 100, highestOneBit(99) is 64, shifted to 128.
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // A result that overflowed to a negative value is clamped to Integer.MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }

    /**
     * Top level: a left-associative chain of || over parseAnd, followed by an optional ternary.
     */
    public static EvalNode parseExpression(TokenStream stream) {
        EvalNode node = parseAnd(stream);
        String rawExpression;
        while (true) {
            boolean hasNext = stream.hasNext();
            // Taken on each loop check so the ternary node below has it after the loop exits.
            rawExpression = stream.rawExpression;
            if (!hasNext || !(stream.peek() instanceof LogicalOrOperator)) {
                break;
            }
            stream.skip();
            EvalNode right = parseAnd(stream);
            node = new BinaryNode(LogicalOrOperator.INSTANCE, node, right, rawExpression);
        }
        // The ternary is checked only after the || chain, so the condition is the whole "a || b".
        // Both branches are parsed with parseExpression, so "a ? b : c ? d : e" nests in the false
        // branch.
        if (stream.hasNext() && stream.peek() instanceof QuestionToken) {
            stream.skip();
            EvalNode onTrue = parseExpression(stream);
            // The true branch must be followed by ':', or the ternary fails here.
            if (!(stream.peek() instanceof ColonToken)) {
                throw new EvalException("':' expected in ternary-if-else expression");
            }
            stream.skip();
            EvalNode onFalse = parseExpression(stream);
            return new TernaryNode(node, onTrue, onFalse, rawExpression);
        }
        return node;
    }

    /**
     * Multiplicative level, left-associative over unary operands, so "-a * b" gives (-a) * b.
     */
    public static EvalNode parseFactor(TokenStream stream) {
        EvalNode node = parseUnary(stream);
        while (stream.hasNext() && stream.peek() instanceof MultiplicativeOperator) {
            Token token = stream.next();
            node = new BinaryNode((BinaryOperator) token, node, parseUnary(stream), stream.rawExpression);
        }
        return node;
    }

    /**
     * Allocates room for size floats in a direct buffer in native byte order, which GL calls can
     * read in place; size 6 gives 24 bytes. The float view starts at position 0 with its limit at
     * the capacity.
     */
    public static final FloatBuffer createFloatBuffer(int size) {
        // 4 bytes per float
        ByteBuffer buffer = ByteBuffer.allocateDirect(size * 4 * 1).order(ByteOrder.nativeOrder());
        ((Buffer) buffer).limit(buffer.capacity());
        FloatBuffer floatBuffer = buffer.asFloatBuffer();
        Intrinsics.checkNotNullExpressionValue(floatBuffer, "byteBuffer(size * Egloo.SIZE_OF_FLOAT).asFloatBuffer()");
        return floatBuffer;
    }

    /** Returns the AC-3 sync frame size in bytes, or -1 for invalid codes. */
    public static int ac3SyncframeSize(int fscod, int frmsizecod) {
        int halfFrmsizecod = frmsizecod / 2;
        // Only fscod 0 to 2 and frmsizecod 0 to 37 pass; anything else gives -1.
        if (fscod >= 0 && fscod < 3 && frmsizecod >= 0 && halfFrmsizecod < 19) {
            int sampleRate = SAMPLE_RATES[fscod];
            if (sampleRate == 44100) {
                int words = SYNCFRAME_SIZE_WORDS_44_1[halfFrmsizecod];
                // At 44100 Hz, frmsizecod 3 gives half code 1 and 87 words, plus 1 for the odd
                // code, so (1 + 87) * 2 = 176 bytes.
                return (frmsizecod % 2 + words) * 2;
            }
            int bitrate = BITRATES[halfFrmsizecod];
            if (sampleRate == 32000) {
                // At 32000 Hz, frmsizecod 0 gives 32 kbit/s, so 32 * 6 = 192 bytes.
                return bitrate * 6;
            }
            // Only 48000 Hz is left here: frmsizecod 8 gives 64 kbit/s, so 64 * 4 = 256 bytes,
            // with odd and even codes sized alike.
            return bitrate * 4;
        }
        return -1;
    }

    /**
     * Reads a value of any stored type as a boolean: a null or absent value gives false.
     */
    public static boolean getBooleanValue(ContentValues values, String key) {
        Object value = values.get(key);
        boolean result = false;
        if (value == null) {
            return false;
        }
        try {
            // A stored Boolean is returned directly; any other type throws ClassCastException and
            // is handled below.
            return (Boolean) value;
        } catch (ClassCastException e) {
            if (value instanceof CharSequence) {
                // Strings count as true when Boolean.valueOf accepts them, which ignores case so
                // "TRUE" works, or when the value equals "1".
                return Boolean.valueOf(value.toString()).booleanValue() || "1".equals(value) ? true : result;
            }
            // Numbers count as true when their int part is non-zero, so 2 is true but 0.5
            // truncates to 0 and is false; every other type gives false.
            return value instanceof Number && ((Number) value).intValue() != 0 ? true : result;
        }
    }

    /**
     * Asks EGL for an 8-bit RGBA config usable for window and pbuffer surfaces. Version 3 or above
     * accepts ES2 or ES3 rendering, and lower versions ES2 only. When recordable is false, the
     * recordable pair becomes EGL_NONE and ends the attribute list there.
     */
    public static EglConfigWrapper chooseConfig(EglDisplayWrapper display, int version, boolean recordable) {
        Intrinsics.checkNotNullParameter(display, "display");
        int renderableType = version >= 3
                ? EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR
                : EGL14.EGL_OPENGL_ES2_BIT;
        // 12610 is EGL_RECORDABLE_ANDROID
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_RENDERABLE_TYPE, renderableType,
                recordable ? 12610 : EGL14.EGL_NONE, recordable ? 1 : 0, EGL14.EGL_NONE};
        EglConfigWrapper[] result = new EglConfigWrapper[1];
        int[] configCount = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Requests at most one matching config.
        boolean chosen = EGL14.eglChooseConfig(display.display, attributes, 0, configs, 0, 1, configCount, 0);
        if (chosen) {
            // The range 0..0 runs once, wrapping configs[0]; a null entry stays null.
            IntIterator iterator = new IntRange(0, 0).iterator();
            while (iterator.hasNext()) {
                int index = iterator.nextInt();
                EGLConfig config = configs[index];
                result[index] = config == null ? null : new EglConfigWrapper(config);
            }
        }
        // On failure a warning is logged and null returned; success can also give null when no
        // config matched.
        if (!chosen) {
            Log.w("EglConfigChooser", "Unable to find RGB8888 / " + version + " EGLConfig");
            return null;
        }
        return result[0];
    }

    /**
     * A view that is itself Releasable is returned as is. Otherwise one ReleasableContainer is
     * kept per view, so repeated calls return the same instance.
     */
    public static final Releasable getReleasable(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view instanceof Releasable) {
            return (Releasable) view;
        }
        // The tag slot must hold a SparseArrayCompat; if it holds anything else, a new array
        // replaces it.
        Object tag = view.getTag(R.id.div_releasable_list);
        boolean isArray = tag instanceof SparseArrayCompat;
        Releasable releasable = null;
        SparseArrayCompat array;
        if (isArray) {
            array = (SparseArrayCompat) tag;
        } else {
            array = null;
        }
        if (array == null) {
            array = new SparseArrayCompat<>();
            view.setTag(R.id.div_releasable_list, array);
        }
        // Key 0 holds the container, created only on the first call for this view.
        Object stored = array.get(0);
        if (stored instanceof Releasable) {
            releasable = (Releasable) stored;
        }
        if (releasable == null) {
            releasable = new ReleasableContainer();
            array.put(0, releasable);
        }
        return releasable;
    }

    /** Maps an EXIF orientation value to a rotation in degrees. */
    public static int rotationDegrees(int orientation) {
        int degrees = 0;
        // Orientations 3 and 4 give 180, 5 and 6 give 90, 7 and 8 give 270, and 1, 2 or any other
        // value give 0.
        switch (orientation) {
            case 3:
            case 4:
                degrees = 180;
                break;
            case 5:
            case 6:
                degrees = 90;
                break;
            case 7:
            case 8:
                degrees = 270;
                break;
            default:
                break;
        }
        return degrees;
    }

    /**
     * Default lifecycle hooks do nothing; subclasses override only those they need.
     */
    public void onStart() {
    }

    public void setupFab(FloatingActionButton button) {
    }

    public void onPause() {
    }

    public void initImageLoader(Context context, Glide glide, Registry registry) {
    }

    public abstract void onStateChanged(int state);

    public abstract Object resolveUnknown(ExpressionResolver resolver, UnknownData data);

    /**
     * Dispatches on the runtime Div subtype, passing the unwrapped value and the same resolver to
     * the matching abstract resolve method; null arguments are rejected first.
     */
    public Object resolveDiv(Div div, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(div, "div");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        if (div instanceof ContainerDiv) {
            return this.resolveContainer(((ContainerDiv) div).value, resolver);
        } else if (div instanceof GridDiv) {
            return this.resolveGrid(((GridDiv) div).value, resolver);
        } else if (div instanceof GalleryDiv) {
            return this.resolveGallery(((GalleryDiv) div).value, resolver);
        } else if (div instanceof PagerDiv) {
            return this.resolvePager(((PagerDiv) div).value, resolver);
        } else if (div instanceof TabsDiv) {
            return this.resolveTabs(((TabsDiv) div).value, resolver);
        } else if (div instanceof StateDiv) {
            return this.resolveState(((StateDiv) div).value, resolver);
        } else if (div instanceof CustomDiv) {
            return this.resolveCustom(((CustomDiv) div).value, resolver);
        } else if (div instanceof SliderDiv) {
            return this.resolveSlider(((SliderDiv) div).value, resolver);
        } else if (div instanceof UnknownDiv) {
            // The resolver comes first here, matching the parameter order of resolveUnknown.
            return this.resolveUnknown(resolver, ((UnknownDiv) div).value);
        } else if (div instanceof TextDiv) {
            return this.resolveText(((TextDiv) div).value, resolver);
        } else if (div instanceof ImageDiv) {
            return this.resolveImage(((ImageDiv) div).value, resolver);
        } else if (div instanceof GifDiv) {
            return this.resolveGifImage(((GifDiv) div).value, resolver);
        } else if (div instanceof InputDiv) {
            return this.resolveInput(((InputDiv) div).value, resolver);
        } else if (div instanceof UnsupportedDivA) {
            // These two subtypes are not resolved; both throw FormatNotSupportedException.
            throw new FormatNotSupportedException(0);
        } else if (div instanceof UnsupportedDivB) {
            throw new FormatNotSupportedException(0);
        } else if (div instanceof VideoDiv) {
            return this.resolveVideo(((VideoDiv) div).value, resolver);
        } else {
            // A Div subtype not listed above throws NoWhenBranchMatchedException.
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public abstract Object resolveTabs(TabsData data, ExpressionResolver resolver);

    public abstract Object resolveImage(ImageData data, ExpressionResolver resolver);

    public abstract Object resolveCustom(CustomData data, ExpressionResolver resolver);

    public abstract Object resolveGallery(GalleryData data, ExpressionResolver resolver);

    public abstract Object resolveState(StateData data, ExpressionResolver resolver);

    public abstract Object resolveGrid(GridData data, ExpressionResolver resolver);

    public abstract Object resolveGifImage(GifData data, ExpressionResolver resolver);

    public abstract Object resolveVideo(VideoData data, ExpressionResolver resolver);

    public void onDetach() {
    }

    public abstract Object resolveSlider(SliderData data, ExpressionResolver resolver);

    public abstract Object resolvePager(PagerData data, ExpressionResolver resolver);

    public abstract Object resolveInput(InputData data, ExpressionResolver resolver);

    public abstract Object resolveText(TextData data, ExpressionResolver resolver);

    public abstract Object resolveContainer(ContainerData data, ExpressionResolver resolver);

    public abstract void onFailure();

    public abstract void onSuccess(String result);

    public abstract int getId();

    public abstract int getCount();

    public abstract void executeOne(Context context, String target, boolean flag, PendingCounter counter,
            ErrorInfo error);

    public abstract void executeAll(Context context, boolean flag, PendingCounter counter, ErrorInfo error);
}
