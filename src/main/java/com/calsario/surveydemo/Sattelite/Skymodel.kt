package com.calsario.surveydemo.Sattelite

/**
 * One satellite of the sky plot.
 */
class Skymodel
