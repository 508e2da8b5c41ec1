/*
 * Plain holders for the term-explanation screen. Each AlmanacMultiContentModel carries a type, a
 * title and a payload whose concrete class matches that type. Templates 1, 2 and 3 all reuse one
 * row class for term and explanation pairs.
 */
package com.jallenia.calendar.ui.almanac.model

/**
 * One section of the term explanations: type 0..3 picks Template0..3Provider.
 */
class AlmanacMultiContentModel(val type: Int, val title: String, val model: AlmanacContentModel)

/** Template 0: one text. */
class AlmanacContent0Model(val content: CharSequence) : AlmanacContentModel()

/** Template 1: icon groups of term rows. */
class AlmanacContent1Model(val list: List<AlmanacContent1ChildModel>) : AlmanacContentModel()

/**
 * One icon resource heading a group of term rows inside template 1.
 */
class AlmanacContent1ChildModel(val iconRes: Int, val list: List<AlmanacContent1ChildListModel>) : AlmanacContentModel()

class AlmanacContent1ChildListModel(val title: CharSequence, val content: CharSequence) : AlmanacContentModel()

/** Template 2: term rows. */
class AlmanacContent2Model(val list: List<AlmanacContent1ChildListModel>) : AlmanacContentModel()

/** Template 3: a subtitle and term rows. */
class AlmanacContent3Model(val title: String, val list: List<AlmanacContent1ChildListModel>) : AlmanacContentModel()
