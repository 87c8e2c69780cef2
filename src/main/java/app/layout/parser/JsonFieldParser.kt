/*
 * Reads single named keys out of a JSONObject into typed expressions, plain values, nested objects
 * or lists, and also builds a ViewEntry from a view and two numbers. Every instance is a
 * three-argument function: callers pass key, JSON object and ParseContext, and invoke casts those
 * arguments and then either reads the field itself or hands off to parse for expression fields or
 * to parseList for list fields. The companion holds one shared instance per id, and an instance
 * keeps no state besides its id. The reading, conversion, validation and logging are done by
 * JsonParser; each branch here only picks the converter, validator, default, and read mode or type
 * helper for its field.
 */
package app.layout.parser

import android.view.View
import app.template.parse.ActionEntity
import app.template.parse.ActionGroup
import app.template.parse.ChildEntity
import app.template.parse.ContentMode
import app.template.parse.DisplayMode
import app.template.parse.EdgeInsets
import app.template.parse.ElementEntity
import app.template.parse.ItemEntity
import app.template.parse.ItemGroup
import app.template.parse.OrientationType
import app.template.parse.ScaleMode
import app.template.parse.SizeEntity
import app.template.parse.StyleEntity
import app.template.parse.TextStyle
import app.template.parse.UnitType
import app.template.parse.converter
import app.template.parse.creator
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import readers.JsonParser

/**
 * One lambda class shared by many field readers; [id] selects the reader that runs.
 */
class JsonFieldParser(private val id: Int) : Lambda<Any?>(3), ParseFunction {

    /**
     * Reads key as an expression, and id picks the branch. The validated and defaulted branches
     * pass a default to the reader and also apply it with an elvis, so ids 1–4, 7, 8, 22, 24 and
     * 28 hand back that default instead of a null result. The optional, raw and required branches
     * return whatever the reader gives. Any id without its own branch, including 29, ends in the
     * colour read.
     */
    fun parse(key: String, json: JSONObject, context: ParseContext): Expression<*>? {
        return when (id) {
            // Example: if key is absent or yields null, the reader already has LEFT_DEFAULT, and
            // if it still returns null the elvis returns LEFT_DEFAULT. The same flow holds for ids
            // 2–4 with their own validator and default.
            1 -> {
                val log = context.logger
                JsonParser.readValidatedExpressionOrDefault(
                    json,
                    key,
                    ValueType.TO_INT,
                    EdgeInsets.LEFT_VALIDATOR,
                    log,
                    EdgeInsets.LEFT_DEFAULT,
                    ReadMode.INT
                ) ?: EdgeInsets.LEFT_DEFAULT
            }

            2 -> {
                val log = context.logger
                JsonParser.readValidatedExpressionOrDefault(
                    json,
                    key,
                    ValueType.TO_INT,
                    EdgeInsets.TOP_VALIDATOR,
                    log,
                    EdgeInsets.TOP_DEFAULT,
                    ReadMode.INT
                ) ?: EdgeInsets.TOP_DEFAULT
            }

            3 -> {
                val log = context.logger
                JsonParser.readValidatedExpressionOrDefault(
                    json,
                    key,
                    ValueType.TO_INT,
                    EdgeInsets.RIGHT_VALIDATOR,
                    log,
                    EdgeInsets.RIGHT_DEFAULT,
                    ReadMode.INT
                ) ?: EdgeInsets.RIGHT_DEFAULT
            }

            4 -> {
                val log = context.logger
                JsonParser.readValidatedExpressionOrDefault(
                    json,
                    key,
                    ValueType.TO_INT,
                    EdgeInsets.BOTTOM_VALIDATOR,
                    log,
                    EdgeInsets.BOTTOM_DEFAULT,
                    ReadMode.INT
                ) ?: EdgeInsets.BOTTOM_DEFAULT
            }

            // Ids 5, 6 and 9 differ only in their validator. The raw reader takes no converter and
            // no default, so no fallback is applied here.
            5 -> JsonParser.readOptionalRawExpression(
                json,
                key,
                TextStyle.PRIMARY_TEXT_VALIDATOR,
                context.logger,
                ReadMode.STRING
            )

            6 -> JsonParser.readOptionalRawExpression(
                json,
                key,
                TextStyle.SECONDARY_TEXT_VALIDATOR,
                context.logger,
                ReadMode.STRING
            )

            // Enum-valued fields build a converter from the enum's companion on every call and
            // pass a type helper where the other branches pass a ReadMode. Ids 17, 24 and 26
            // follow the same pattern.
            7 -> {
                val converter = UnitType.Companion.converter()
                val log = context.logger
                val expr =
                    JsonParser.readExpressionOrDefault(
                        json,
                        key,
                        converter,
                        log,
                        TextStyle.UNIT_DEFAULT,
                        TextStyle.UNIT_TYPE_HELPER
                    )
                // The elvis repeats the default that was already passed to the reader, so a null
                // from the reader still becomes UNIT_DEFAULT.
                expr ?: TextStyle.UNIT_DEFAULT
            }

            8 -> {
                val log = context.logger
                JsonParser.readExpressionOrDefault(
                    json,
                    key,
                    ValueType.TO_BOOLEAN,
                    log,
                    TextStyle.FLAG_DEFAULT,
                    ReadMode.BOOLEAN
                ) ?: TextStyle.FLAG_DEFAULT
            }

            9 -> JsonParser.readOptionalRawExpression(
                json,
                key,
                TextStyle.TERTIARY_TEXT_VALIDATOR,
                context.logger,
                ReadMode.STRING
            )

            // Ids 13, 16 and 18 are read identically: as a double, with no validator and no
            // default.
            13 -> JsonParser.readOptionalExpression(json, key, ValueType.TO_DOUBLE, context.logger, ReadMode.DOUBLE)

            16 -> JsonParser.readOptionalExpression(json, key, ValueType.TO_DOUBLE, context.logger, ReadMode.DOUBLE)

            // This enum field uses the optional reader, so unlike ids 7 and 24 it has no default
            // to fall back on.
            17 -> {
                val valid = ContentMode.Companion.converter()
                val log = context.logger
                JsonParser.readOptionalExpression(json, key, valid, log, ItemGroup.CONTENT_MODE_TYPE_HELPER)
            }

            18 -> JsonParser.readOptionalExpression(json, key, ValueType.TO_DOUBLE, context.logger, ReadMode.DOUBLE)

            // Unlike ids 5, 6 and 9, this text field goes through the required raw reader and gets
            // no default.
            21 -> JsonParser.readRequiredRawExpression(
                json,
                key,
                ActionGroup.TEXT_VALIDATOR,
                context.logger,
                ReadMode.STRING
            )

            22 -> {
                val log = context.logger
                val expr =
                    JsonParser.readValidatedExpressionOrDefault(
                        json,
                        key,
                        ValueType.TO_INT,
                        ElementEntity.SPACING_VALIDATOR,
                        log,
                        ElementEntity.SPACING_DEFAULT,
                        ReadMode.INT
                    )
                expr ?: ElementEntity.SPACING_DEFAULT
            }

            // Id 23 and the else branch below run the same optional colour read. The else branch
            // is how id 29 is served.
            23 -> JsonParser.readOptionalExpression(json, key, ValueType.TO_COLOR, context.logger, ReadMode.COLOR)

            24 -> {
                val converter = ScaleMode.Companion.converter()
                val log = context.logger
                val expr =
                    JsonParser.readExpressionOrDefault(
                        json,
                        key,
                        converter,
                        log,
                        ElementEntity.SCALE_DEFAULT,
                        ElementEntity.SCALE_TYPE_HELPER
                    )
                expr ?: ElementEntity.SCALE_DEFAULT
            }

            // Display mode uses the required reader, so unlike the scale field just above there is
            // no default and no elvis.
            26 -> {
                val converter = DisplayMode.Companion.converter()
                val log = context.logger
                JsonParser.readRequiredExpression(json, key, converter, log, ElementEntity.DISPLAY_MODE_TYPE_HELPER)
            }

            28 -> {
                val log = context.logger
                val expr =
                    JsonParser.readValidatedExpressionOrDefault(
                        json,
                        key,
                        ValueType.TO_INT,
                        ElementEntity.COUNT_VALIDATOR,
                        log,
                        ElementEntity.COUNT_DEFAULT,
                        ReadMode.INT
                    )
                expr ?: ElementEntity.COUNT_DEFAULT
            }

            else -> JsonParser.readOptionalExpression(json, key, ValueType.TO_COLOR, context.logger, ReadMode.COLOR)
        }
    }

    /**
     * Reads a list whose elements are built by the companion creator and checked as a list by the
     * validator. Context is passed twice: once for its logger and once whole, for the element
     * reads. Id 25 has no branch of its own and reaches else, which reads the children list.
     */
    fun parseList(key: String, json: JSONObject, context: ParseContext): List<*>? {
        return when (id) {
            14 -> JsonParser.readOptionalList(
                json,
                key,
                ItemEntity.Companion.creator(),
                ItemGroup.ITEMS_VALIDATOR,
                context.logger,
                context
            )

            19 -> JsonParser.readOptionalList(
                json,
                key,
                ActionEntity.Companion.creator(),
                ActionGroup.ACTIONS_VALIDATOR,
                context.logger,
                context
            )

            else -> JsonParser.readOptionalList(
                json,
                key,
                ChildEntity.Companion.creator(),
                ElementEntity.CHILDREN_VALIDATOR,
                context.logger,
                context
            )
        }
    }

    /**
     * Each argument is cast to the type its id expects before anything is read. A key that is not
     * a String, a non-JSONObject or a non-ParseContext therefore throws ClassCastException. Ids
     * that are served by parse or parseList only forward their arguments there.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (id) {
            // Id 0 is not a field reader: it expects a View and two Numbers. toInt truncates, so
            // 2.9 becomes 2, and a Long outside the Int range wraps.
            0 -> {
                val view = p1 as View
                val firstValue = (p2 as Number).toInt()
                val secondValue = (p3 as Number).toInt()
                ViewEntry(view, firstValue, secondValue)
            }

            1, 2, 3, 4, 5, 6, 7, 8, 9 -> parse(p1 as String, p2 as JSONObject, p3 as ParseContext)

            // Ids 10, 11, 12, 15, 20 and 27 are cast to plain value or entity types rather than
            // expressions, which is why they are handled here. A null result passes through the
            // nullable cast, but a value of another type throws.
            10 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val context = p3 as ParseContext
                val converter = OrientationType.Companion.converter()
                val log = context.logger
                JsonParser.readOptionalValue(json, key, converter, JsonParser.ALWAYS_VALID, log) as OrientationType?
            }

            // The nested object is parsed by the StyleEntity creator with the same context, so its
            // own fields use the same logger.
            11 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val context = p3 as ParseContext
                JsonParser.readOptionalObject(
                    json,
                    key,
                    StyleEntity.Companion.creator(),
                    context.logger,
                    context
                ) as StyleEntity?
            }

            // The cast is to non-null String, so a null result from the required reader throws
            // here instead of reaching the caller.
            12 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val context = p3 as ParseContext
                val validator = ItemGroup.ID_VALIDATOR
                context.logger
                JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, validator) as String
            }

            13 -> parse(p1 as String, p2 as JSONObject, p3 as ParseContext)

            14 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)

            // The value read is cast to JSONObject?, so a key holding another JSON type throws
            // ClassCastException, while a null result is returned as is.
            15 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val context = p3 as ParseContext
                val log = context.logger
                JsonParser.readOptionalValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID, log) as JSONObject?
            }

            // Ids 16, 17 and 18 all forward to parse. There, 16 and 18 read doubles and 17 reads
            // the content mode.
            16, 17, 18 -> parse(p1 as String, p2 as JSONObject, p3 as ParseContext)

            19 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)

            20 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val context = p3 as ParseContext
                JsonParser.readOptionalObject(
                    json,
                    key,
                    ActionEntity.Companion.creator(),
                    context.logger,
                    context
                ) as ActionEntity?
            }

            21, 22, 23, 24 -> parse(p1 as String, p2 as JSONObject, p3 as ParseContext)

            25 -> parseList(p1 as String, p2 as JSONObject, p3 as ParseContext)

            26 -> parse(p1 as String, p2 as JSONObject, p3 as ParseContext)

            // Unlike ids 11 and 20, a null result from the object reader is replaced with
            // ElementEntity.SIZE_DEFAULT.
            27 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val context = p3 as ParseContext
                val size = JsonParser.readOptionalObject(
                    json,
                    key,
                    SizeEntity.Companion.creator(),
                    context.logger,
                    context
                ) as SizeEntity?
                size ?: ElementEntity.SIZE_DEFAULT
            }

            // Ids 28 and above forward to parse. There, 28 reads the count with its default, and
            // any other id, such as 29, falls to the colour read.
            28 -> parse(p1 as String, p2 as JSONObject, p3 as ParseContext)

            else -> parse(p1 as String, p2 as JSONObject, p3 as ParseContext)
        }
    }

    /**
     * Each constant wraps one id, and that number alone selects the branch in invoke, parse and
     * parseList. Changing a number here changes which field the constant reads.
     */
    companion object {
        @JvmField val VIEW_ENTRY_FACTORY = JsonFieldParser(0)
        @JvmField val LEFT_READER = JsonFieldParser(1)
        @JvmField val TOP_READER = JsonFieldParser(2)
        @JvmField val RIGHT_READER = JsonFieldParser(3)
        @JvmField val BOTTOM_READER = JsonFieldParser(4)
        @JvmField val PRIMARY_TEXT_READER = JsonFieldParser(5)
        @JvmField val SECONDARY_TEXT_READER = JsonFieldParser(6)
        @JvmField val UNIT_READER = JsonFieldParser(7)
        @JvmField val FLAG_READER = JsonFieldParser(8)
        @JvmField val TERTIARY_TEXT_READER = JsonFieldParser(9)
        @JvmField val ORIENTATION_READER = JsonFieldParser(10)
        @JvmField val STYLE_READER = JsonFieldParser(11)
        @JvmField val ID_READER = JsonFieldParser(12)
        @JvmField val FIRST_DOUBLE_READER = JsonFieldParser(13)
        @JvmField val ITEMS_READER = JsonFieldParser(14)
        @JvmField val JSON_READER = JsonFieldParser(15)
        @JvmField val SECOND_DOUBLE_READER = JsonFieldParser(16)
        @JvmField val CONTENT_MODE_READER = JsonFieldParser(17)
        @JvmField val THIRD_DOUBLE_READER = JsonFieldParser(18)
        @JvmField val ACTIONS_READER = JsonFieldParser(19)
        @JvmField val ACTION_READER = JsonFieldParser(20)
        @JvmField val ACTION_TEXT_READER = JsonFieldParser(21)
        @JvmField val SPACING_READER = JsonFieldParser(22)
        @JvmField val FIRST_COLOR_READER = JsonFieldParser(23)
        @JvmField val SCALE_READER = JsonFieldParser(24)
        @JvmField val CHILDREN_READER = JsonFieldParser(25)
        @JvmField val DISPLAY_MODE_READER = JsonFieldParser(26)
        @JvmField val SIZE_READER = JsonFieldParser(27)
        @JvmField val COUNT_READER = JsonFieldParser(28)
        /**
         * Id 29 has no branch of its own in any of the three methods. It reaches invoke's else,
         * then parse's else, and reads an optional colour the same way as id 23.
         */
        @JvmField val SECOND_COLOR_READER = JsonFieldParser(29)
    }
}
