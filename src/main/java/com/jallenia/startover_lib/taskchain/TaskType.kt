/*
 * Task kinds used as keys in TaskHandler's completed set; RED_PACKET is the only value.
 */
package com.jallenia.startover_lib.taskchain

/**
 * Tasks of the red-packet task chain.
 */
enum class TaskType {
    RED_PACKET
}
