package me.valnerix.noteit.presentation.component

/**
 * Property forms of MilestonesBar's colour and step setters, as MainDrawingButtons assigns them.
 */
var MilestonesBar.backColor: Int
    get() = currentBackColor
    set(value) = setBackColor(value)

var MilestonesBar.frontColor: Int
    get() = currentFrontColor
    set(value) = setFrontColor(value)

var MilestonesBar.step: Int
    get() = currentStep
    set(value) = setStep(value)
