package app.startup.service;

public class StringDecoder$1 implements StringDecoder.InitMarker {
}
