/*
 * Joins the media, value and format spec interfaces into one type.
 */
package app.validation;

import app.media.MediaSpec;

import values.ValueSpec;

import formats.FormatSpec;

public interface RuleSet extends MediaSpec, ValueSpec, FormatSpec {}
