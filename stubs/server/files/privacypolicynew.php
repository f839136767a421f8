<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Privacy Policy</title></head>
<body><h1>Privacy Policy</h1><p>This page stands in for the app's privacy policy. The app keeps your cards and photos on your device.</p></body></html>
