// Stand-in for the host's live modes.
package com.yymobile.core.media

enum class LiveConfigType { Normal, CrossLianMai }
