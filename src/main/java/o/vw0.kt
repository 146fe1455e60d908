package o

typealias vw0 = com.google.gson.annotations.SerializedName
